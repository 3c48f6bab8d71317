/*
 * Lookup from numeric grade codes to Chinese display names: 1101–1109 for school years one to
 * nine, 1111–1113 for senior high, 1114–1117 for preschool, 1118–1121 for university, and 2 and -1
 * for two brand subjects. Code 1110 and any other code get null from get.
 */
package com.caldario.epaper.util;

import android.util.SparseArray;

final class GradeNameMap extends SparseArray<String> {
    GradeNameMap() {
        put(1101, "一年级");
        put(1102, "二年级");
        put(1103, "三年级");
        put(1104, "四年级");
        put(1105, "五年级");
        put(1106, "六年级");
        put(1107, "七年级");
        put(1108, "八年级");
        put(1109, "九年级");
        put(1111, "高一");
        put(1112, "高二");
        put(1113, "高三");
        put(1114, "小班");
        put(1115, "中班");
        put(1116, "大班");
        put(1117, "学前班");
        put(1118, "大一");
        put(1119, "大二");
        put(1120, "大三");
        put(1121, "大四");
        put(2, "品牌英语");
        put(-1, "品牌语文");
    }
}
