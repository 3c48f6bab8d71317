/*
 * Text helpers: formats seconds as minutes and seconds through a string resource, wraps content in
 * a styled HTML page with blank markers turned into underlined spans, and splits a score into
 * parts that add back to the whole.
 */
package com.caldario.epaper.modules.epaper.util;

import android.content.Context;

import com.caldario.epaper.StringResourceIds;

import java.math.BigDecimal;

public class EpaperTextUtils {
    /**
     * String resource id used as a format that takes minutes, then seconds.
     */
    private final static int PER_WORK_TIME = StringResourceIds.work_long_show;
    /**
     * Matches {#blank#}digits{#/blank#} and captures the digits as group 1; that group may be
     * empty.
     */
    public static String BLANK_REGEX = "\\{\\#blank\\#\\}(\\d*)\\{\\#\\/blank\\#\\}";

    public static String formatWorkTime(Context ctx, int workTime) {
        // Whole hours are dropped: for 3725 seconds, ms is 125, giving minute 2 and sec 5.
        long ms = workTime % 3600;// 秒
        long minute = ms / 60;
        long sec = workTime % 60;
        return ctx.getString(PER_WORK_TIME, minute, sec);
    }

    public static String buildHtmlPage(String content) {
        String css = "    <style type=\"text/css\">\n" +
                "        html { -ms-text-size-adjust: 100%; -webkit-text-size-adjust: 100%; line-height: 1.428571429; font-size: 0.9em; }\n" +
                "        body { -webkit-touch-callout: none; font-family: \"Helvetica Neue\",Helvetica,\"Hiragino Sans GB\",\"Microsoft YaHei\",Arial,sans-serif; background-color: #F7F7F7; line-height: inherit; padding:8px; }\n" +
                "        .container { width: 100%; }\n" +
                "        table { border: 1px solid #dddddd; width: 100%; position: relative; }\n" +
                "        table { background-color: white; border-collapse: collapse;}\n" +
                "        table > tbody > tr > td { border: 1px solid #dddddd; padding: 8px; line-height: 1.428571429; font-size: 0.9em;  }\n" +
                "        .table-container { width: 100%; overflow-y: auto; _overflow: auto; margin: 0 0 1em; }\n" +
                "        .table-container::-webkit-scrollbar { -webkit-appearance: none; width: 14px; height: 14px; }\n" +
                "        .table-container::-webkit-scrollbar-thumb { border-radius: 8px; border: 3px solid #fff; background-color: rgba(0, 0, 0, .3); }\n" +
                "        .table-container table > tbody > tr > td {white-space: nowrap; }\n" +
                "    </style>\n";
        StringBuilder sb = new StringBuilder();
        sb.append("<html>\n")
                .append("<head>\n")
                .append("    <meta charset=\"utf-8\" />\n")
                .append("    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" />\n")
                .append(css).append("</head>\n\n")
                .append("<body>\n    <div class=\"container\">");
        // content must be non-null; its markers are converted before it is placed inside the
        // container div.
        sb.append(convertBlankMarkers(content));
        sb.append("</div></body></html>");
        return sb.toString();
    }

    public static String convertBlankMarkers(String content) {
        // Newlines become <br> first, so "a\n{#blank#}2{#/blank#}" ends up as "a<br>" followed by
        // a span holding 2.
        String line = content.replaceAll("\n", "<br>");
        return line.replaceAll(BLANK_REGEX, "<span style=\"border-bottom:1px solid #333;padding: 0 10px 0 10px;min-width: 50px;\">$1</span>");
    }

    /**
     * Returns part idx of rawScore split into total parts. A total of 1 or less returns rawScore
     * unchanged, and an idx past the last part returns 0.
     */
    public static float calculateShare(float rawScore, int total, int idx) {
        if (total <= 1) {
            return rawScore;
        }
        float share = 0;
        // 避免索引溢出
        if (idx > total - 1) {
            return 0F;
        }
        BigDecimal fraction = new BigDecimal(rawScore);
        BigDecimal divisor = new BigDecimal(total);
        BigDecimal ind = new BigDecimal(idx);
        // Every part but the last gets rawScore/total, rounded half up to two decimals. The last
        // part takes the remainder, so for 10 over 3, parts 0 and 1 get 3.33 and part 2 gets 10 -
        // 2*3.33 = 3.34.
        BigDecimal result = fraction.divide(divisor, 2, BigDecimal.ROUND_HALF_UP);
        if (idx < total - 1) {
            share = result.floatValue();
        } else { // 最后一项
            share = fraction.subtract(ind.multiply(result)).floatValue();
        }
        return share;
    }
}
