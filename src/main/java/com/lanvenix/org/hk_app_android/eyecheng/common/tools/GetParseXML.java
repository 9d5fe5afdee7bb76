/*
 * Uses jsoup to pull data out of HTML fragments. getCourseList makes one CourseBean per img tag
 * holding its src, and getString reduces paragraph HTML to plain text. Both swallow every
 * exception and return a fallback instead of failing.
 */
package com.lanvenix.org.hk_app_android.eyecheng.common.tools;

import android.util.Log;

import com.lanvenix.org.hk_app_android.eyecheng.common.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GetParseXML {

    /**
     * 富文本 转实体类
     *
     * @param html
     * @return
     */
    public static List<CourseBean> getCourseList(String html) {

        List<CourseBean> data = new ArrayList<CourseBean>();

        try {
            // Images are returned in document order. If anything throws, the list built so far,
            // possibly empty, is returned.
            Elements els = Jsoup.parseBodyFragment(html).body().getElementsByTag("img");

            for (Element src : els) {
                String imgUrl = src.attr("src");
                Log.wtf("tag", "截取到的下表==" + imgUrl);
                CourseBean courseBean = new CourseBean();
                courseBean.setUrl(imgUrl);
                data.add(courseBean);
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * 获取纯文本
     *
     * @param html
     * @return
     */
    public static String getString(String html) {
        String content = html;
        try {
            // Text with no "<p>" comes back unchanged.
            if (!StringUtils.isBlank(html) && html.indexOf("<p>") >= 0) {
                Document doc = Jsoup.parseBodyFragment(html);
                Element body = doc.body();

                // Only the first child element's text is kept, and later paragraphs are dropped. A
                // body with no child elements makes child(0) throw, so the original html is
                // returned.
                Element content1 = body.child(0);

                content = content1.text();
            }

        } catch (Exception e) {
        }
        return content;
    }
}
