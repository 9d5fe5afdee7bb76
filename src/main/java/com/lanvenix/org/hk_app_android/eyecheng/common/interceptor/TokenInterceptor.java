/*
 * Fills in default uid and identifiers query parameters from the logged-in user, signs the query
 * values and appends the signature as a token parameter, then adds apptype and version headers
 * before passing the request on. The signature is computed after the defaults are filled in, so it
 * covers them too.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.interceptor;

import com.lanvenix.org.hk_app_android.eyecheng.common.application.MyApplication;
import com.lanvenix.org.hk_app_android.eyecheng.common.config.GetApiUrl;
import com.lanvenix.org.hk_app_android.eyecheng.common.tools.MD5Util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public TokenInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request origin = chain.request();
        HttpUrl url = chain.request().url();
        origin.body();

        // 其他参数
        List<String> list = new ArrayList<>(url.queryParameterNames());

        HttpUrl.Builder httpUrl = url.newBuilder();
        // A uid already in the URL is kept and signed as is. Otherwise the current user's uid is
        // used, or "0" when there is no user or no uid.
        if (!list.contains("uid")) {
            if (MyApplication.userBean != null && MyApplication.userBean.getUid() != null) {
                httpUrl.addQueryParameter("uid", MyApplication.userBean.getUid());
            }
            else {
                httpUrl.addQueryParameter("uid", "0");
            }
        }
        if (!list.contains("identifiers")) {
            // Unlike uid, an empty identifiers string also falls back to "0".
            if (MyApplication.userBean != null && MyApplication.userBean.getIdentifiers() != null
                    && !MyApplication.userBean.getIdentifiers().equals("")) {
                httpUrl.addQueryParameter("identifiers", MyApplication.userBean.getIdentifiers());
            }
            else {
                httpUrl.addQueryParameter("identifiers", "0");
            }
        }

        HttpUrl temp = httpUrl.build();
        String key = getToken(temp);

        // The token is appended only after signing, and getToken leaves out any parameter named
        // token from the base string.
        HttpUrl tempUrl = temp.newBuilder().addQueryParameter("token", key).build();

        String version = String.valueOf(96);
        Request newRequest = origin.newBuilder().addHeader("apptype","android")
                .addHeader("version",version)
                .url(tempUrl).build();
        return chain.proceed(newRequest);
    }

    /**
     * Values are joined in parameter-name order, each followed by "|", and then GetApiUrl.KEY is
     * appended and the whole string hashed. For example, a=1, identifiers=x and uid=5 give the
     * base "1|x|5|" followed by the key. A name repeated in the query adds only its first value.
     */
    static String getToken(HttpUrl url) {
        //对请求参数签名
        StringBuffer BaseString = new StringBuffer();
        List<String> list = new ArrayList<>(url.queryParameterNames());
        list.remove("token");
        Collections.sort(list);

        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            BaseString.append(url.queryParameter(iterator.next()) + "|");
        }

        // 加上尾法（KEY）
        BaseString.append(GetApiUrl.KEY);

        // 对源串BaseString进行MD5，得到token字段的值
        String token = MD5Util.getMD5String(BaseString.toString());
        return token;
    }
}
