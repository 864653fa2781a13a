/* Part of the AdPublisher SDK stand-in (an ad service): asks the ad server to reward each install handed to it. */
package com.sydedor.AdPublisher;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class WorkerThread extends Thread {
	private final AdsService service;
	private final BlockingQueue<String[]> installs = new LinkedBlockingQueue<String[]>();

	WorkerThread(AdsService service) {
		this.service = service;
		setDaemon(true);
	}

	void add(String appId, String packageName) {
		installs.add(new String[] { appId, packageName });
	}

	public void run() {
		try {
			while (true) {
				String[] install = installs.take();
				String response = AppConnect.getInstance(service).ActivityFeedback(install[0], install[1]);
				AdsService.handleFeedbackResponse(service, response);
			}
		} catch (InterruptedException e) {
			// interrupted: the worker stops
		}
	}
}
