/*
 * Checks two backend counters with the saved token. Both go through ask, which turns the integer
 * result into one of NormalCallBack's two calls.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.cache.token.SpToken;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.NormalCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Asks the backend whether the user has something new: onCall when so, onError when not or on a
 * failure.
 */
public class ExchangeModel {
    private static final ExchangeModel instance = new ExchangeModel();

    public static ExchangeModel getInstance() {
        return instance;
    }

    public void hasTowerCount(Context context, NormalCallBack callBack) {
        ask("exchange/hasTowerCount", callBack);
    }

    public void hasReplyInfo(Context context, NormalCallBack callBack) {
        ask("exchange/hasReplyInfo", callBack);
    }

    private void ask(String path, NormalCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Only the token is sent, with no app id, unlike MainViewModel.fetch.
        map.put("token", SpToken.getToken());
        MyHttpUtil.post(path, map).execute(new ClassCallBack<Result<Integer>>() {
            @Override
            public void onResponse(Result<Integer> result, int i) {
                // Needs code 1 and a body above 0: a body of 3 calls onCall, while 0, a negative
                // value, null or any other code gives onError with the same message.
                if (result != null && result.getResultCode() == 1 && result.getResultBody() != null && result.getResultBody() > 0) {
                    callBack.onCall();
                } else {
                    callBack.onError("nothing new");
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Transport failures pass the exception's text, so onError alone can't tell a
                // failure from no news.
                callBack.onError(e.toString());
            }
        });
    }
}
