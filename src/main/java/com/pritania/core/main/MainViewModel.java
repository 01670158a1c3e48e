/*
 * Fetches two configs from the backend and publishes each result in its own LiveData for
 * observers. Both requests go through fetch, which posts the app id and saved token and sets the
 * LiveData only on a success result.
 */
package com.pritania.core.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.cache.token.SpToken;
import com.pritania.config.ConfigManager;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainViewModel extends ViewModel {
    public final MutableLiveData<Map<String, Object>> commonConfig = new MutableLiveData<>();
    public final MutableLiveData<List<Object>> waterfallFlowGroup = new MutableLiveData<>();

    public void getCommonConfig() {
        fetch("config/commonConfig", commonConfig);
    }

    public void getWaterfallFlowGroup() {
        fetch("config/waterfallFlowGroup", waterfallFlowGroup);
    }

    private <T> void fetch(String path, MutableLiveData<T> data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getAD_ID());
        // Before login the token may be null, and it goes into the map as it is.
        map.put("token", SpToken.getToken());
        MyHttpUtil.post(path, map).execute(new ClassCallBack<Result<T>>() {
            @Override
            public void onResponse(Result<T> result, int i) {
                // A null result, or any result code other than 1, leaves the LiveData as it was,
                // so observers get no update on failure.
                if (result != null && result.getResultCode() == 1) {
                    data.setValue(result.getResultBody());
                }
            }
        });
    }
}
