/*
 * Holds the UI state of one beauty item (its effect code, icon, label, level and selection flag)
 * plus an optional list of ResultBean pairs that record a progress value for each effect type. The
 * effect codes are the BeautyManager constants. BeautyBeanUtils fills the result list and converts
 * a bean into a single ResultBean.
 */
package gogo.kotlin.com.beauty;

import java.util.List;

public class BeautyBean {
    /**
     *
     * effectType 效果类型
     * drawableResId 显示icon图片资源id
     * beautyName 美颜名称
     * beautyLevel 美颜等级
     * isChecked 是否选中
     */
    int effectType;
    int drawableResId;
    String beautyName;
    boolean isChecked;
    int beautyLevel;

    /**
     * Null until setResult is called; none of the constructors create it.
     */
    List<ResultBean> result;

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public BeautyBean() {
    }

    /**
     * Fields that a constructor doesn't take keep their Java defaults: level and icon 0, name
     * null, unchecked, and no result list.
     */
    public BeautyBean(int effectType) {
        this.effectType = effectType;
    }

    public BeautyBean(int effectType, int drawableResId, String beautyName) {
        this.effectType = effectType;
        this.drawableResId = drawableResId;
        this.beautyName = beautyName;
    }

    public BeautyBean(int effectType, int drawableResId, String beautyName, int beautyLevel) {
        this.effectType = effectType;
        this.drawableResId = drawableResId;
        this.beautyName = beautyName;
        this.beautyLevel = beautyLevel;
    }

    /**
     * Pairs one effect type with a progress value; BeautyBeanUtils builds these from a bean's type
     * and level or from per-effect degrees.
     */
    public static class ResultBean {
        int type;
        int progress;

        public ResultBean(int type, int progress) {
            this.type = type;
            this.progress = progress;
        }
        public ResultBean() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        @Override
        public String toString() {
            // Prints both ints, e.g. ResultBean{type=5, progress=40}.
            return "ResultBean{" +
                    "type=" + type +
                    ", progress=" + progress +
                    '}';
        }
    }
}
