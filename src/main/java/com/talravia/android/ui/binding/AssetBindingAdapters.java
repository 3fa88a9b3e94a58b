package com.talravia.android.ui.binding;

import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.Notification;
import com.talravia.android.services.retrofit.model.SignedNumber;
import com.talravia.android.util.StringUtils;

/**
 * Binding adapters of the asset screens: income labels, signed and colour-coded amounts, yuan
 * amounts, images from URLs, layout weights and badges. Profits are red when positive and green
 * when negative; zero is grey.
 */
public class AssetBindingAdapters {

    /** Label of the income figure, with the day the income was counted for when there is one. */
    @BindingAdapter("incomeText")
    public static void setIncomeText(TextView view, String profitDate) {
        if (TextUtils.isEmpty(profitDate)) {
            view.setText("昨日收益");
        } else {
            view.setText("昨日收益(" + profitDate + ")");
        }
    }

    /** The text as it is, without the counting animation of a RiseNumberTextView. */
    @BindingAdapter("plainText")
    public static void setPlainText(TextView view, String text) {
        view.setText(text);
    }

    /** Background from a colour string such as "#7F7DFF"; an empty string leaves it unchanged. */
    @BindingAdapter("backgroundColor")
    public static void setBackgroundColor(View view, String color) {
        if (!TextUtils.isEmpty(color)) {
            view.setBackgroundColor(Color.parseColor(color));
        }
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    @BindingAdapter("logoUrl")
    public static void setLogoUrl(ImageView view, String url) {
        setImageUrl(view, url);
    }

    /** The number with its sign, e.g. "+12.50"; no number shows the zero placeholder. */
    @BindingAdapter("signedNumber")
    public static void setSignedNumber(TextView view, SignedNumber number) {
        if (number == null || number.getSign() == null) {
            view.setText(R.string.zero_placeholder);
        } else {
            view.setText(number.toString());
        }
    }

    /** An amount given in yuan, e.g. "12.50" shows "12.50元". */
    @BindingAdapter("yuanAmount")
    public static void setYuanAmount(TextView view, String amount) {
        if (TextUtils.isEmpty(amount)) {
            view.setText(R.string.zero_placeholder);
        } else {
            view.setText(amount + "元");
        }
    }

    /** An amount given in fen, shown in yuan, e.g. 1250 shows "12.50元". */
    @BindingAdapter("amountYuan")
    public static void setAmountYuan(TextView view, int amountFen) {
        view.setText(String.format("%.2f元", amountFen / 100f));
    }

    /** A dot that is lit while the notification is unread. */
    @BindingAdapter("notificationIcon")
    public static void setNotificationIcon(ImageView view, Notification notification) {
        if (notification == null) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(notification.isRead() ? R.drawable.point_normal : R.drawable.point_select);
        }
    }

    /** The profit with its sign, in the profit colour. */
    @BindingAdapter("profitColorSigned")
    public static void setProfitColorSigned(TextView view, String profit) {
        view.setText(signed(view, profit));
        view.setTextColor(profitColor(view, profit));
    }

    /** The profit with its sign, in the profit colour. */
    @BindingAdapter("yesterdayProfit")
    public static void setYesterdayProfit(TextView view, String profit) {
        setProfitColorSigned(view, profit);
    }

    /** The profit with its sign, in the view's own colour. */
    @BindingAdapter("signedText")
    public static void setSignedText(TextView view, String profit) {
        view.setText(signed(view, profit));
    }

    /** The total profit with its sign, in white on a rounded badge of the profit colour. */
    @BindingAdapter("totalBadge")
    public static void setTotalBadge(TextView view, String totalProfit) {
        view.setText(signed(view, totalProfit));
        view.setTextColor(Color.WHITE);
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(2 * view.getResources().getDisplayMetrics().density);
        badge.setColor(profitColor(view, totalProfit));
        view.setBackground(badge);
    }

    /** The label of a profit, in the profit's colour. */
    @BindingAdapter("profitStyle")
    public static void setProfitStyle(TextView view, String totalProfit) {
        view.setTextColor(profitColor(view, totalProfit));
    }

    /** The share of a bar in its LinearLayout row. */
    @BindingAdapter("layoutWeight")
    public static void setLayoutWeight(View view, float weight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            view.setLayoutParams(params);
        }
    }

    private static float valueOf(String amount) {
        return amount == null ? 0f : StringUtils.parseFloatOrZero(amount.replace(",", ""));
    }

    /** "12.5" gives "+12.5", "-3" stays "-3", zero stays as given; no amount gives the placeholder. */
    private static CharSequence signed(View view, String amount) {
        if (TextUtils.isEmpty(amount)) {
            return view.getResources().getString(R.string.zero_placeholder);
        }
        if (valueOf(amount) > 0 && !amount.startsWith("+")) {
            return "+" + amount;
        }
        return amount;
    }

    static int profitColor(View view, String amount) {
        float value = valueOf(amount);
        int colorRes = value > 0 ? R.color.asset_color_red
                : value < 0 ? R.color.asset_color_green : R.color.color_97;
        return view.getResources().getColor(colorRes);
    }
}
