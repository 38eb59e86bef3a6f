/*
 * Pairs a quality code with a display label. The private constructor leaves getItem as the only
 * way to build one. getItem takes the label from the MTS or the SaaS table in QualityLanguage,
 * chosen by isMts.
 */
package yd.superplayer.bean;

import android.content.Context;

public class QualityItem {
    private String mQuality;
    private String mName;
    private QualityItem(String quality, String name){
        mQuality = quality;
        mName = name;
    }
    /**
     * On the MTS path the name is null when quality is empty or matches no known level; the SaaS
     * path always yields a label.
     */
    public static QualityItem getItem(Context context, String quality, boolean isMts){
        if(isMts){
            String qualityName = QualityLanguage.getMtsLanguage(context,quality);
            QualityItem item = new QualityItem(quality, qualityName);
            return item;
        }
        String qualityName = QualityLanguage.getSaasLanguage(context,quality);
        QualityItem item = new QualityItem(quality, qualityName);
        return item;
    }
    public String getName(){ return mName;}
}
