/*
 * Builds the login request form from the sign-in platform's user data, this build's app id,
 * channel and version, and the device's id and model.
 */
package com.pritania.core.login

import android.content.Context
import android.os.Build
import com.pritania.config.ConfigManager
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.util.AppUtils
import com.pritania.util.DeviceUtils
import com.sw.basiclib.utils.ChannelHelper

/**
 * Every value is a string: the platform enum goes in by name, the version code as text, and
 * getAD_ID gives the APP enum's name.
 */
object LoginUtil {
    /** The form of app/appLogin: who signs in, with this build's app, channel and version, and the device. */
    fun getLoginParameter(entity: ThreePlatformUserInfoEntity, context: Context): HashMap<String, String> = hashMapOf(
        "openId" to entity.openId,
        "nickname" to entity.nickname,
        "iconUrl" to entity.iconUrl,
        "loginPlatform" to entity.loginPlatform.name,
        "appId" to ConfigManager.getInstance().getAD_ID(),
        "channel" to ChannelHelper.getChannel(context),
        "versionCode" to AppUtils.getVersionCode(context).toString(),
        "deviceId" to DeviceUtils.getDeviceId(context),
        "deviceModel" to Build.MODEL
    )
}
