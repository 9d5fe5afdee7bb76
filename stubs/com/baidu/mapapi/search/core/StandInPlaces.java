package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in data for the Baidu search and location stand-ins (not part of the real library): a small
 * list of named places in 海口市 with their district, street address and bd09ll coordinates, and
 * the lookups that the searches, the geocoder and the location client do on it. Answers are handed
 * to the main looper, as the real SDK calls back asynchronously.
 */
public class StandInPlaces {

    public static final String PROVINCE = "海南省";
    public static final String CITY = "海口市";

    /** 一个地点: 名称|类别|区|街道门牌|纬度|经度 */
    public static class Place {
        public final String name;
        public final String tag;
        public final String district;
        public final String street;
        public final LatLng location;

        Place(String row) {
            String[] f = row.split("\\|");
            name = f[0];
            tag = f[1];
            district = f[2];
            street = f[3];
            location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
        }

        public String address() {
            return district + street;
        }

        /** 街道名, 不含门牌号 */
        String road() {
            return street.replaceAll("[0-9]+号$", "");
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address();
            info.city = CITY;
            info.phoneNum = "";
            info.location = location;
            return info;
        }
    }

    private static final String[] ROWS = {
            "海口国贸中心|写字楼|龙华区|国贸大道2号|20.0291|110.3124",
            "金贸大厦|写字楼|龙华区|金贸西路16号|20.0262|110.3088",
            "世贸中心|写字楼|龙华区|世贸北路1号|20.0318|110.3061",
            "环海商务大厦|写字楼|龙华区|滨海大道95号|20.0335|110.3152",
            "玉沙商务中心|写字楼|龙华区|玉沙路8号|20.0248|110.3186",
            "大同写字楼|写字楼|龙华区|大同路36号|20.0381|110.3392",
            "万绿园|公园|龙华区|滨海大道88号|20.0400|110.3215",
            "明珠广场|购物中心|龙华区|海秀东路1号|20.0340|110.3420",
            "京华城|购物中心|龙华区|龙昆北路10号|20.0222|110.3268",
            "骑楼老街|景点|龙华区|中山路|20.0466|110.3486",
            "海口东站|火车站|龙华区|凤翔西路|19.9872|110.3433",
            "龙华货运站|物流园|龙华区|椰海大道168号|19.9795|110.3010",
            "海南大学|高校|美兰区|人民大道58号|20.0573|110.3272",
            "海口市人民医院|医院|美兰区|人民大道43号|20.0478|110.3350",
            "日月广场|购物中心|美兰区|国兴大道8号|20.0160|110.3550",
            "海口美兰国际机场|机场|美兰区|美兰机场路|19.9390|110.4590",
            "海口火车站|火车站|秀英区|粤海大道|20.0260|110.1660",
            "新海港|港口|秀英区|新海港区|20.0550|110.1530",
            "秀英港|港口|秀英区|滨海大道12号|20.0225|110.2820",
            "假日海滩|景点|秀英区|滨海大道西延线|20.0370|110.2650",
            "长流商务大厦|写字楼|秀英区|长滨路16号|20.0240|110.2260",
            "海口物流园|物流园|琼山区|椰海大道300号|19.9870|110.3690",
            "琼山商务中心|写字楼|琼山区|府城大道20号|19.9950|110.3540",
            "五公祠|景点|琼山区|海府路169号|20.0190|110.3530",
    };

    /** 各区的中心点, 地址只能对到区时使用 */
    private static final String[] DISTRICT_ROWS = {
            "龙华区|区|龙华区||20.0310|110.3280",
            "美兰区|区|美兰区||20.0420|110.3580",
            "秀英区|区|秀英区||20.0080|110.2930",
            "琼山区|区|琼山区||19.9980|110.3550",
    };

    /**
     * Every POI list of a fix and every geocode match comes from these 24 rows in 海口市, whereas
     * Baidu's SDK answers from its online map data for any city.
     */
    public static final List<Place> PLACES = load(ROWS);
    private static final List<Place> DISTRICTS = load(DISTRICT_ROWS);

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static List<Place> load(String[] rows) {
        List<Place> list = new ArrayList<>();
        for (String row : rows) {
            list.add(new Place(row));
        }
        return list;
    }

    /** 城市名是否指海口 (空表示不限) */
    public static boolean inCity(String city) {
        return city == null || city.trim().isEmpty() || city.contains("海口");
    }

    /** 关键字命中名称、类别或地址 */
    public static boolean matches(Place p, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim();
        return p.name.contains(k) || k.contains(p.name) || p.tag.contains(k) || p.address().contains(k);
    }

    /** 两点间的球面距离, 米 */
    public static double distance(LatLng a, LatLng b) {
        double r = 6378137.0;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** 离该点最近的地点, maxMeters 之内; 没有则 null */
    public static Place nearest(LatLng point, double maxMeters) {
        Place best = null;
        double bestDistance = maxMeters;
        for (Place p : PLACES) {
            double d = distance(point, p.location);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * 地址转坐标: 先按地点名称, 再按街道门牌, 再按街道, 最后按区; 都对不上则 null.
     */
    public static LatLng geocode(String city, String address) {
        // A city not naming 海口 gives null at once, and so does any address outside these rows,
        // their streets and the four districts; Baidu's online geocoder resolves addresses across
        // China.
        if (!inCity(city) || address == null) {
            return null;
        }
        String q = address.replace(PROVINCE, "").replace(CITY, "").trim();
        if (q.isEmpty()) {
            return null;
        }
        for (Place p : PLACES) {
            if (q.contains(p.name) || p.name.contains(q)) {
                return p.location;
            }
        }
        for (Place p : PLACES) {
            if (q.contains(p.street) || p.address().contains(q)) {
                return p.location;
            }
        }
        for (Place p : PLACES) {
            if (q.contains(p.road())) {
                return p.location;
            }
        }
        for (Place d : DISTRICTS) {
            if (q.contains(d.name)) {
                return d.location;
            }
        }
        return null;
    }

    /** 在主线程上回调 */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
