/*
 * Collects display and behaviour settings for a BubbleSeekBar in package-private fields and passes
 * them over when apply is called. Each public setter writes one or more fields and returns this,
 * so calls chain, and a later call overwrites any field an earlier one wrote. Which field a setter
 * writes is given only by its body: for instance setStepScale writes maxScale and setTrackColor
 * writes textColor. Size setters convert dp or sp to whole pixels at call time through
 * DeviceDimenUtils, using the system display metrics.
 */
package com.landaria.videoeditor.custom;

import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;

/**
 * BubbleSeekBar参数构建者类
 * 链式调用
 */

public final class BubbleConfigBuilder {

    /**
     * Target of apply; set once by the constructor.
     */
    private BubbleSeekBar seekBar;

    /**
     * Sets minScale and stepScale to 1 and leaves maxScale alone, so calling it after
     * setFloatScale puts stepScale back from 3 to 1.
     */
    public BubbleConfigBuilder useDefaultScale() {this.minScale = 1.0f;
        this.stepScale = 1.0f;
        return this; }

    float minScale;//最小值
    float maxScale;//最大值
    float stepScale;//步长
    boolean showFloat;//是否显示浮点型数字
    int bubbleTextSize;//气泡里的文字大小
    /**
     * bubbleColorA, B and C hold pixel sizes converted by the setBubbleSize methods, not colours.
     */
    int bubbleColorA;
    int bubbleColorB;
    int bubbleColorC;

    /**
     * Writes maxScale, fixed at 7; stepScale is unchanged.
     */
    public BubbleConfigBuilder setStepScale() {
        this.maxScale = 7.0f;
        return this;
    }

    /**
     * Writes stepScale, fixed at 3; useDefaultScale, then setStepScale, then this call give min 1,
     * max 7, step 3.
     */
    public BubbleConfigBuilder setFloatScale() {
        this.stepScale = 3.0f;
        return this;
    }

    private BubbleConfigBuilder enableFloat() {
        showFloat = true;
        return this;
    }

    /**
     * Converts dp to whole pixels immediately, so the stored value depends on the screen density
     * when this runs.
     */
    private BubbleConfigBuilder setBubbleTextSize(int size) {
        bubbleTextSize = DeviceDimenUtils.dpToPx(size);
        return this;
    }

    private BubbleConfigBuilder setBubbleSizeA(int size) {
        bubbleColorA = DeviceDimenUtils.dpToPx(size);
        return this;
    }

    private BubbleConfigBuilder setBubbleSizeB(int size) {
        bubbleColorB = DeviceDimenUtils.dpToPx(size);
        return this;
    }

    private BubbleConfigBuilder setBubbleSizeC(int size) {
        bubbleColorC = DeviceDimenUtils.dpToPx(size);
        return this;
    }

    int sectionCount;//分段数量
    int progressColor;

    /**
     * Sets both sectionCount and progressColor to -1, so it undoes an earlier setProgressColor;
     * call it first to keep a chosen progress colour.
     */
    public BubbleConfigBuilder clearSections() {
        sectionCount = -1;
        progressColor = -1;
        return this;
    }

    int minColor;
    int maxColor;
    int thumbColor;
    int trackColor;

    /**
     * Writes one colour to minColor, maxColor, thumbColor and trackColor; setTrackSize,
     * setThumbColor or setBubbleColor called later each override one of them.
     */
    public BubbleConfigBuilder setTrackTextColor(@ColorInt int color) {
        minColor = color;
        maxColor = color;
        thumbColor = color;
        trackColor = color;
        return this;
    }

    /**
     * Despite the colour parameter, writes only maxColor.
     */
    public BubbleConfigBuilder setTrackSize(@ColorInt int color) {
        this.maxColor = color;
        return this;
    }

    /**
     * Sets sectionTextCount to 6; its default is 0.
     */
    public BubbleConfigBuilder setSectionTextStyle() {
        sectionTextCount = 6;
        return this;
    }
    /**
     * These flags start false, and their setters only ever set them to true.
     */
    boolean showThumb = false;//只显示滑块
    boolean hideBubble = false;//不显示气泡
    boolean hideSectionText = false;//不显示分段文字

    public BubbleConfigBuilder showThumbOnly() {
        showThumb = true;
        return this;
    }

    private BubbleConfigBuilder setHideBubble() {
        hideBubble = true;
        return this;
    }

    private BubbleConfigBuilder setHideSectionText() {
        hideSectionText = true;
        return this;
    }

    int sectionTextCount = 0;
    int thumbSize;
    int thumbRadius;
    int sectionSize;
    int trackHeight;

    /**
     * Stores pixels converted from 18 sp, e.g. 36 at a scaled density of 2.0.
     */
    public BubbleConfigBuilder setDefaultThumbSize() {
        thumbSize = DeviceDimenUtils.spToPx(18);
        return this;
    }

    public BubbleConfigBuilder setProgressColor(@ColorInt int color) {
        progressColor = color;
        return this;
    }

    /**
     * thumbRadius and sectionSize are stored as given, with no unit conversion, unlike the dp- and
     * sp-based setters.
     */
    private BubbleConfigBuilder setThumbRadius(int thumbRadius) {
        this.thumbRadius = thumbRadius;
        return this;
    }

    private BubbleConfigBuilder setSectionSize(@IntRange(from = 1) int sectionSize) {
        this.sectionSize = sectionSize;
        return this;
    }

    boolean showTrackMarks;//显示下面刻度痕迹
    private BubbleConfigBuilder setShowTrackMarks() {
        showTrackMarks = true;
        return this;
    }

    /**
     * Converts from sp, so the user's font scale also affects track height.
     */
    private BubbleConfigBuilder setTrackHeight(int height) {
        trackHeight = DeviceDimenUtils.spToPx(height);
        return this;
    }

    private BubbleConfigBuilder setThumbColor(@ColorInt int color) {
        this.thumbColor = color;
        return this;
    }

    boolean showProgressText;//显示百分比
    private BubbleConfigBuilder setShowProgressText() {
        showProgressText = true;
        return this;
    }

    long delayMs;//延迟
    private BubbleConfigBuilder setDelay(long ms) {
        delayMs = ms;
        return this;
    }

    boolean showBubbleAlways;
    /**
     * Sets showBubbleAlways, a field separate from alwaysShowBubble, which only
     * setAlwaysShowBubble changes.
     */
    public BubbleConfigBuilder showAlways() {
        showBubbleAlways = true;
        return this;
    }

    boolean touchToSeek;
    public BubbleConfigBuilder touchSeekEnabled() {
        touchToSeek = true;
        return this;
    }

    boolean hasCustomSection;
    private BubbleConfigBuilder setHasCustomSection() {
        hasCustomSection = true;
        return this;
    }

    /**
     * Writes trackColor, the same field setTrackTextColor fills.
     */
    public BubbleConfigBuilder setBubbleColor(@ColorInt int color) {
        trackColor = color;
        return this;
    }

    /**
     * Stores pixels converted from 18 sp, not a dp value, in textSizeDp.
     */
    public BubbleConfigBuilder setDefaultTextSize() {
        textSizeDp = DeviceDimenUtils.spToPx(18);
        return this;
    }

    int textSizeDp;
    /**
     * Writes textColor only; trackColor comes from setBubbleColor or setTrackTextColor.
     */
    public BubbleConfigBuilder setTrackColor(@ColorInt int color) {
        textColor = color;
        return this;
    }

    int textColor;
    boolean alwaysShowBubble;//一直显示气泡
    private BubbleConfigBuilder setAlwaysShowBubble() {
        alwaysShowBubble = true;
        return this;
    }

    long durationMs;
    private BubbleConfigBuilder setDurationMs(long durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    boolean showSectionText;//显示分段文字
    private BubbleConfigBuilder setShowSectionText() {
        showSectionText = true;
        return this;
    }

    boolean autoAdjust;//控件自适应内容
    /**
     * Writes autoAdjust from its argument, so unlike the other flag setters it can also clear the
     * flag.
     */
    private BubbleConfigBuilder setShowAlways(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
        return this;
    }

    /**
     * Package-private, so only code in this package creates builders, each bound to one seek bar.
     */
    BubbleConfigBuilder(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * 应用配置到控件，生效
     */
    public void apply() {
        // Passes the builder object itself; nothing is checked or filled with defaults here.
        seekBar.applyConfig(this);
    }

    /**
     * Private accessors return the fields unchanged.
     */
    private float getMinScale() {                                                                                                                                                                                                                                                                                                                                return minScale;
    }

    private float getMaxScale() {
        return maxScale;
    }

    private float getStepScale() {
        return stepScale;
    }

    private boolean isShowFloat() {
        return showFloat;
    }

    private int getBubbleTextSize() {
        return bubbleTextSize;
    }

    private int getBubbleSizeA() {
        return bubbleColorA;
    }

    private int getBubbleSizeB() {
        return bubbleColorB;
    }

    private int getBubbleSizeC() {
        return bubbleColorC;
    }

    private int getSectionCount() {
        return sectionCount;
    }

    private int getMinColor() {
        return minColor;
    }

    private int getMaxColor() {
        return maxColor;
    }

    private int getSectionTextCount() {
        return sectionTextCount;
    }

    private boolean isShowThumb() {
        return showThumb;
    }

    private boolean isHideBubble() {
        return hideBubble;
    }

    private boolean isHideSectionText() {
        return hideSectionText;
    }

    private int getThumbSize() {
        return thumbSize;
    }

    private int getProgressColor() {
        return progressColor;
    }

    private int getThumbRadius() {
        return thumbRadius;
    }

    private int getSectionSize() {
        return sectionSize;
    }

    private boolean isShowTrackMarks() {
        return showTrackMarks;
    }

    private int getTrackHeight() {
        return trackHeight;
    }

    private int getThumbColor() {
        return thumbColor;
    }

    private boolean isShowProgressText() {
        return showProgressText;
    }

    private long getDelayMs() {
        return delayMs;
    }

    private boolean isShowBubbleAlways() {
        return showBubbleAlways;
    }

    private boolean isTouchToSeek() {
        return touchToSeek;
    }

    private boolean hasCustomSection() {
        return hasCustomSection;
    }

    private int getTrackColor() {
        return trackColor;
    }

    private int getTextSizeDp() {
        return textSizeDp;
    }

    private int getTextColor() {
        return textColor;
    }

    private boolean isAlwaysShowBubble() {
        return alwaysShowBubble;
    }

    private long getDurationMs() {
        return durationMs;
    }

    private boolean isShowSectionText() {
        return showSectionText;
    }

    private boolean isAutoAdjust() {
        return autoAdjust;
    }
}
