/*
 * Binds training-record rows grouped under section headers. convertHeader fills a header with its
 * title, and convert fills a child row from the record held by a DrillSectionNewBean. convert
 * first resets the row's shared views. It then picks the metric icon and text from the product id
 * and the training type and mode, the colour scheme from the settlement scene, and the corner tag
 * from the race and heart-rate flags. Finally it writes the date, time, title, duration and
 * calories.
 */
package com.evvevik.device.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.evvevik.common.utils.DateUtil;
import com.evvevik.device.R;
import com.evvevik.device.bean.DrillSectionNewBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MovementAdapter extends BaseSectionQuickAdapter<DrillSectionNewBean, BaseViewHolder> {
    /**
     * layoutResId goes to the base class as the section header layout, and every child row uses
     * d_item_child_train.
     */
    public MovementAdapter(int layoutResId, @Nullable List<DrillSectionNewBean> data) {
        super(layoutResId, R.layout.d_item_child_train, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull DrillSectionNewBean item) {
        // Duration is a string of whole seconds, and a non-numeric value throws
        // NumberFormatException. For example, 3725 gives hour 1, min (3725 - 3600) / 60 = 2 and
        // second 3725 % 60 = 5.
        int hour = Integer.parseInt(item.getItems().getDuration()) / 3600;
        int min = (Integer.parseInt(item.getItems().getDuration()) - hour * 3600) / 60;
        int second = (Integer.parseInt(item.getItems().getDuration()) % 60);
        // Each part below 10 gets a leading zero, so 3725 shows as 01:02:05, while hours of 100 or
        // more print in full.
        String formatTime = (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min) + ":" + (second < 10 ? "0" + second : second);
        ImageView type = holder.findView(R.id.distance_iv);
        TextView typeText = holder.findView(R.id.distance_tv);
        ImageView ivTag = holder.findView(R.id.ivTag);
        // Rows are recycled, so the tag, calorie text, fire icon and AI-course label are reset
        // here before the conditions below change them.
        ivTag.setVisibility(View.GONE);
        holder.setGone(R.id.consume_tv, false).setGone(R.id.iv_free, false).setGone(R.id.tvAiCourse, true);
        // Product "9" hides the metric icon and text and the calorie views.
        if (item.getItems().getProductId().equals("9")) {
            type.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
            holder.setGone(R.id.consume_tv, true).setGone(R.id.iv_free, true);
        } else if (item.getItems().getProductId().equals("10") || item.getItems().getProductId().equals("21")
                || item.getItems().getProductId().equals("27") || item.getItems().getProductId().equals("12") || item.getItems().getProductId().equals("11")) {
            type.setImageResource(R.mipmap.d_icon_quantity);
            typeText.setText(String.valueOf(item.getItems().getNum()));
        }
        // This chain runs after the product chain above and can overwrite it. A product "10"
        // record that matches none of the branches below falls to the last one and shows its
        // distance, not its count. A product "9" record can have its metric views made visible
        // again.
        if (item.getItems().getProductId().equals("8")) {
            type.setVisibility(View.VISIBLE);
            typeText.setVisibility(View.VISIBLE);
            type.setImageResource(R.mipmap.d_icon_stair_masters);
            typeText.setText(" " + item.getItems().getNum());
        } else if (item.getItems().getTrainingType() == 9) {
            // Type 9 shows the count only in mode 30, and other modes hide the metric.
            if (item.getItems().getTrainingMode() == 30) {
                type.setVisibility(View.VISIBLE);
                typeText.setVisibility(View.VISIBLE);
                type.setImageResource(R.mipmap.d_icon_quantity);
                typeText.setText(String.valueOf(item.getItems().getNum()));
            } else {
                type.setVisibility(View.GONE);
                typeText.setVisibility(View.GONE);
            }
        } else if (item.getItems().getTrainingType() == 11) {
            type.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
        } else if (item.getItems().getTrainingType() == 12 && item.getItems().getTrainingMode() == 35) {
            // The AI-course label appears only for type 12 with mode 35.
            holder.findView(R.id.tvAiCourse).setVisibility(View.VISIBLE);
            type.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
        } else {
            type.setVisibility(View.VISIBLE);
            typeText.setVisibility(View.VISIBLE);
            holder.findView(R.id.tvAiCourse).setVisibility(View.GONE);
            type.setImageResource(R.mipmap.d_icon_record_map);
            typeText.setText(CommonContextUtilsKt.formatDistance(item.getItems().getDistance()));
        }
        // The race tag is set before the heart-rate check below, so a record with both flags ends
        // up showing the heart-rate icon.
        if (item.getItems().isRace() == 1) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.mipmap.icon_scuffle_report_right);
        }
        // The scene string is parsed to an Integer and unboxed for the comparison. A value of 300
        // shows the game-app icon and hides the empty label. A value of 100 shows the empty label
        // with grey text and icons. Any other value hides both and uses the dark text colour.
        if (Integer.valueOf(item.getItems().getTrainingSettlementScene()) == 300) {
            ImageView ivGameApp = (ImageView) holder.getView(R.id.ivGameApp);
            ivGameApp.setVisibility(View.VISIBLE);
            holder.setGone(R.id.tvEmpty, true);
            holder.setTextColor(R.id.consume_tv, Color.parseColor("#ff4C5362"))
                    .setTextColor(R.id.title_tv, Color.parseColor("#ff4C5362"))
                    .setTextColor(R.id.distance_tv, Color.parseColor("#ff4C5362"))
                    .setTextColor(R.id.drill_time_tv, Color.parseColor("#ff4C5362"));
            holder.setImageResource(R.id.iv_free, R.mipmap.d_icon_train_records_fire);
            holder.setImageResource(R.id.ivTime, R.mipmap.d_icon_time);
        } else if (Integer.valueOf(item.getItems().getTrainingSettlementScene()) == 100) {
            TextView ivEmpty = (TextView) holder.getView(R.id.tvEmpty);
            ivEmpty.setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.consume_tv, Color.parseColor("#ff848A9B"))
                    .setTextColor(R.id.title_tv, Color.parseColor("#ff848A9B"))
                    .setTextColor(R.id.distance_tv, Color.parseColor("#ff848A9B"))
                    .setTextColor(R.id.drill_time_tv, Color.parseColor("#ff848A9B"));
            holder.setImageResource(R.id.iv_free, R.mipmap.d_icon_consume_gray);
            holder.setImageResource(R.id.ivTime, R.mipmap.d_icon_time_gray);
        } else {
            ImageView ivGameApp = (ImageView) holder.getView(R.id.ivGameApp);
            ivGameApp.setVisibility(View.GONE);
            TextView ivEmpty = (TextView) holder.getView(R.id.tvEmpty);
            ivEmpty.setVisibility(View.GONE);
            holder.setTextColor(R.id.consume_tv, Color.parseColor("#ff4C5362"))
                    .setTextColor(R.id.title_tv, Color.parseColor("#ff4C5362"))
                    .setTextColor(R.id.distance_tv, Color.parseColor("#ff4C5362"))
                    .setTextColor(R.id.drill_time_tv, Color.parseColor("#ff4C5362"));
            holder.setImageResource(R.id.iv_free, R.mipmap.d_icon_train_records_fire);
            holder.setImageResource(R.id.ivTime, R.mipmap.d_icon_time);
        }
        if (item.getItems().isHeartRateBelt() == 1) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.mipmap.d_icon_heart_rate_black);
        }
        // Settlement time feeds both the date and the clock text. Calories are parsed as a float
        // before formatting, so a non-numeric kcal string throws NumberFormatException.
        holder.setText(R.id.date_tv, DateUtil.getMonth(item.getItems().getSettlementTime()))
                .setText(R.id.minute_tv, DateUtil.getHourTime(item.getItems().getSettlementTime()))
                .setText(R.id.title_tv, item.getItems().getTrainingTitle())
                .setText(R.id.drill_time_tv, formatTime)
                .setText(R.id.consume_tv, CommonContextUtilsKt.formatKcal(Float.parseFloat(item.getItems().getKcal())));
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull DrillSectionNewBean item) {
        // The divider is hidden only when this header is the first item of the list.
        baseViewHolder.setText(R.id.title_tv, item.getTitle()).setGone(R.id.lin_line, getItemPosition(item) == 0);
    }

}
