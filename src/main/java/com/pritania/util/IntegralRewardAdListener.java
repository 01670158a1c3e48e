/*
 * Rewarded-ad callback built around an IntegralTipListener, whose integralActivityId it reads when
 * the reward arrives. The score then goes from the backend to SpScore and then to
 * MyApplication.score, in that order.
 */
package com.pritania.util;

import com.pritania.MyApplication;
import com.pritania.cache.token.SpToken;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardAdCallBackImpls;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

/**
 * On the reward, tells the backend that the integral activity is done and keeps the new score.
 */
class IntegralRewardAdListener extends RewardAdCallBackImpls {
    private final IntegralTipListener tipListener;

    IntegralRewardAdListener(IntegralTipListener tipListener) {
        this.tipListener = tipListener;
    }

    @Override
    public void onReward() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SpToken.getToken());
        map.put("integralActivityId", tipListener.integralActivityId);
        MyHttpUtil.post("integral/finish", map).execute(new ClassCallBack<Result<Integer>>() {
            @Override
            public void onResponse(Result<Integer> result, int i) {
                // Only a code-1 result with a body changes anything. The body is stored as the new
                // total, not added, so a body of 120 makes the score 120.
                if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                    SpScore.saveScore(result.getResultBody());
                    // Must follow saveScore, since updateScore reads the stored value again.
                    MyApplication.updateScore();
                }
            }
        });
    }
}
