/*
 * A sample screen that exercises the DianJin SDK. It first initializes the SDK, then registers an
 * activation-reward listener and an offer-wall state listener, adds an OfferBanner to the banner
 * layout, and wires three buttons to show the offer wall, query the balance and consume an amount
 * typed by the user. Each SDK result arrives later through a callback keyed on an integer code,
 * which is turned into a toast or the message text. Back asks for confirmation before finishing
 * and killing the process, and onDestroy calls DianJinPlatform.destroy before the superclass.
 */
package com.nd.dianjin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.utility.BannerColorConfig;
import com.nd.dianjin.webservice.WebServiceListener;

import beldaren.bufui.tezhon.binqi.R;

/**
 * 
 * 点金SDK demo包括以下接口的调用 1.设置激活回调接口 2.banner广告的调用
 * 3.offer墙的调用和状态的回调 4.获取应用余额接口 5.应用消费接口
 * 
 */
public class DianJinDemo extends Activity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 首先调用DianJinPlatform.initialize进行初始化工作，context传递当前的Activity
        DianJinPlatform.initialize(this, 1023, "YOUR_APP_KEY");

        // The reward arrives as a boxed Float and is read only for code 7. Code 8 shows a fixed
        // zero, and every other code shows an error toast.
        DianJinPlatform.setAppActivatedListener(new AppActivatedListener() {
            @Override
            public void onAppActivatedResponse(int errorCode, Float reward) {

                switch (errorCode) {
                // 获得奖励
                case 7: {
                    Toast.makeText(DianJinDemo.this, "奖励M币:" + reward, Toast.LENGTH_SHORT).show();
                }
                    break;
                // 已回调过，奖励为0
                case 8: {
                    Toast.makeText(DianJinDemo.this, "奖励M币:0", Toast.LENGTH_SHORT).show();
                }
                    break;
                default: {
                    Toast.makeText(DianJinDemo.this, "奖励M币:ERROR", Toast.LENGTH_SHORT).show();
                }
                    break;
                }
            }
        });

        setContentView(R.layout.main);
        LinearLayout mLinearLayout = (LinearLayout) this.findViewById(R.id.banner);

        // 创建banner显示的布局管理器, 并自定义布局颜色
        BannerColorConfig config = new BannerColorConfig();
        config.setBackgroundColor(Color.BLUE);
        config.setDetailColor(Color.WHITE);
        config.setNameColor(Color.WHITE);
        config.setRewardColor(Color.WHITE);
        // The colour config is fully set before it is passed to the banner constructor, together
        // with the push-left animation type.
        OfferBanner mBanner = new OfferBanner(this, 10000, OfferBanner.AnimationType.ANIMATION_PUSHLEFT, config);

        // 将该横幅显示在布局mLinearLayout上
        mLinearLayout.addView(mBanner);

        // Declared final so the balance callback, which runs after onCreate returns, can write
        // into it.
        final TextView showMsg = (TextView) this.findViewById(R.id.message);

        final Button startOfferwall = (Button) findViewById(R.id.offerwall);
        // 启动推广墙，显示方向随传感器变化
        startOfferwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SENSOR lets the wall follow the device's rotation instead of staying in one
                // orientation.
                DianJinPlatform.showOfferWall(DianJinDemo.this, DianJinPlatform.Oriention.SENSOR);

            }
        });

        // 注册一个推广墙状态的回调
        DianJinPlatform.setOfferWallStateListener(new OfferWallStateListener() {
            @Override
            public void onOfferWallState(int stateCode) {
                // Only state codes 1 and 0 produce a toast, and every other code is ignored.
                switch (stateCode) {

                case 1: {
                    Toast.makeText(DianJinDemo.this, "推广墙开始", Toast.LENGTH_SHORT).show();
                }
                    break;
                case 0: {
                    Toast.makeText(DianJinDemo.this, "推广墙结束", Toast.LENGTH_SHORT).show();
                }
                    break;
                default:
                    break;
                }
            }
        });

        final Button getBalance = (Button) this.findViewById(R.id.balance);
        // 异步获得应用内的金额数值,点击"获取余额"按钮调用该方法并在回调函数onResponse中进行显示
        getBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Float result is only shown for code 0. Code -1 and unknown codes ignore it,
                // and unknown codes are reported with their raw value.
                DianJinPlatform.getBalance(DianJinDemo.this, new WebServiceListener<Float>() {
                    @Override
                    public void onResponse(int errorCode, Float result) {
                        switch (errorCode) {
                        // 获取余额请求成功
                        case 0: {
                            showMsg.setText("当前余额：" + result);
                        }
                            break;
                        // 获取余额请求失败
                        case -1: {
                            Toast.makeText(DianJinDemo.this, "获取余额失败", Toast.LENGTH_SHORT).show();
                        }
                            break;
                        default:
                            Toast.makeText(DianJinDemo.this, "未知错误，错误码为:" + errorCode, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                });
            }
        });

        final EditText money = (EditText) this.findViewById(R.id.amount);

        final Button consume = (Button) this.findViewById(R.id.consume);

        // 异步向服务器发送请求扣除应用内的金额
        consume.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // String.valueOf on the EditText's Editable yields its current text.
                String originMoneyData = String.valueOf(money.getText());

                // Only an empty field is stopped here; any non-empty text goes straight to
                // Float.parseFloat.
                if (originMoneyData.equals("")) {
                    Toast.makeText(DianJinDemo.this, "消费金额或者消费act为空", Toast.LENGTH_SHORT).show();
                }
                else {
                    // For example, typing "12.5" sends 12.5f as the amount to consume.
                    float moneyTotal = Float.parseFloat(originMoneyData);
                    // On success the Integer result is shown as the consume action number. Codes
                    // 6001 to 6006 each map to a fixed message, and any other code is shown raw.
                    DianJinPlatform.consume(DianJinDemo.this, moneyTotal, new WebServiceListener<Integer>() {

                        @Override
                        public void onResponse(int errorCode, Integer result) {
                            // The cases are not in numeric order, but a switch matches by value,
                            // so their order has no effect.
                            switch (errorCode) {
                            // 消费成功
                            case 0: {
                                Toast.makeText(DianJinDemo.this, "消费成功消费动作号为:" + result, Toast.LENGTH_SHORT).show();
                            }
                                break;
                            // 该类型的消费动作ID不存在
                            case 6006: {
                                Toast.makeText(DianJinDemo.this, "不存在该类型的消费动作ID", Toast.LENGTH_SHORT).show();
                            }
                                break;
                            // 订单号重复
                            case 6004: {
                                Toast.makeText(DianJinDemo.this, "订单号重复", Toast.LENGTH_SHORT).show();
                            }
                                break;
                            // 账号不存在
                            case 6003: {
                                Toast.makeText(DianJinDemo.this, "账号不存在", Toast.LENGTH_SHORT).show();
                            }
                                break;
                            // 余额不足
                            case 6002: {
                                Toast.makeText(DianJinDemo.this, "余额不足", Toast.LENGTH_SHORT).show();
                            }
                                break;
                            // 支付请求失败
                            case 6001: {
                                Toast.makeText(DianJinDemo.this, "支付请求失败", Toast.LENGTH_SHORT).show();
                            }
                                break;
                            // 一次性交易金额超过最大限定金额
                            case 6005: {
                                Toast.makeText(DianJinDemo.this, "一次性交易金额超过最大限定金额", Toast.LENGTH_SHORT).show();
                            }
                                break;
                            default: {
                                Toast.makeText(DianJinDemo.this, "未知错误，错误码为:" + errorCode, Toast.LENGTH_SHORT).show();
                                break;
                            }
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // setCancelable(false) keeps Back and outside taps from closing this dialog, so only
            // its two buttons can close it.
            new AlertDialog.Builder(this).setTitle("点金Demo").setMessage("是否确认退出点金Demo?").setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // killProcess ends the process right away, so callbacks that finish()
                            // would lead to, including onDestroy and its SDK cleanup, get no
                            // chance to run.
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
            // Returning true consumes Back, so the default handling, which would finish the
            // activity, is skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * SDK执行的相关清理工作
     */
    @Override
    protected void onDestroy() {
        // SDK cleanup runs before the superclass tears down the activity.
        DianJinPlatform.destroy();
        super.onDestroy();
    }
}
