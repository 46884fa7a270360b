/*
 * Static helpers that build ResultBean data from beauty levels and classify effect codes.
 */
package gogo.kotlin.com.beauty;

import java.util.ArrayList;
import java.util.List;

public class BeautyBeanUtils {

    /**
     * Copies the bean's effect type into type and its beauty level into progress; the bean must be
     * non-null.
     */
    public static BeautyBean.ResultBean transBeautyBean2ResultBean(BeautyBean beautyBean) {
        BeautyBean.ResultBean resultBean = new BeautyBean.ResultBean();
        resultBean.setType(beautyBean.getEffectType());
        resultBean.setProgress(beautyBean.getBeautyLevel());
        return resultBean;
    }

    /**
     * Pairs the seven degrees with a fixed effect order by position: MO_PI, XIAO_LIAN, SHOU_LIAN,
     * XIA_BA, DA_YAN, SHOU_BI, ZUI_XING. So beautyDegree4 goes to DA_YAN (5) and beautyDegree5 to
     * SHOU_BI (4), not in constant order. The bean's own beautyLevel stays 0.
     */
    public static BeautyBean getResultBeans(int effectType,
                                            int drawableResId, String beautyName,
                                            int beautyDegree0, int beautyDegree1,
                                            int beautyDegree2, int beautyDegree3,
                                            int beautyDegree4, int beautyDegree5,
                                            int beautyDegree6) {
        BeautyBean beautyBean = new BeautyBean(effectType, drawableResId, beautyName);
        int[] effectTypes = new int[]{
                BeautyManager.MO_PI,
                BeautyManager.XIAO_LIAN,
                BeautyManager.SHOU_LIAN,
                BeautyManager.XIA_BA,
                BeautyManager.DA_YAN,
                BeautyManager.SHOU_BI,
                BeautyManager.ZUI_XING
        };
        int[] beautyTypes = new int[]{
                beautyDegree0,
                beautyDegree1,
                beautyDegree2,
                beautyDegree3,
                beautyDegree4,
                beautyDegree5,
                beautyDegree6
        };
        List<BeautyBean.ResultBean> list = new ArrayList<>();
        // Both arrays hold seven entries, so index i in one always matches index i in the other.
        for (int i = 0; i < effectTypes.length; i++) {
            BeautyBean.ResultBean resultBean = new BeautyBean.ResultBean();
            resultBean.setProgress(beautyTypes[i]);
            resultBean.setType(effectTypes[i]);
            list.add(resultBean);
        }
        beautyBean.setResult(list);
        return beautyBean;
    }

    public static boolean isNagetiveEffectType(int effectType) {
        // True only for XIA_BA and ZUI_XING (codes 3 and 6); every other code gives false.
        if (effectType == BeautyManager.XIA_BA ||
                effectType == BeautyManager.ZUI_XING) {
            return true;
        }
        return false;
    }
}
