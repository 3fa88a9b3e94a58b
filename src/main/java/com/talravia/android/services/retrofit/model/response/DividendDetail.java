/*
 * Holds one dividend entry as strings and derives a display name and a bare number from them.
 */
package com.talravia.android.services.retrofit.model.response;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DividendDetail {
    public String date;
    public String type;
    public String value;
    public String title;
    public String poName = "";
    public String fundName = "";

    /**
     * A null or empty poName returns fundName alone. Otherwise the two are joined with a dot: "A"
     * and "B" give "A.B".
     */
    public String getGroupName() {
        return TextUtils.isEmpty(poName) ? fundName : poName + "." + fundName;
    }

    /**
     * Each run of digits and dots in value is appended in turn, so "+1.25" gives "1.25" and "1.2
     * per 10" gives "1.210". Empty matches add nothing.
     */
    public String getNumber() {
        StringBuilder number = new StringBuilder("");
        Pattern p = Pattern.compile("[0-9.]*");
        Matcher m = p.matcher(value);
        while (m.find()) {
            number.append(m.group());
        }
        return number.toString();
    }
}
