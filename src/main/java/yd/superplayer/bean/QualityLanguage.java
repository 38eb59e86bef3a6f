/*
 * Turns a definition code into a label read from string resources. getSaasLanguage compares exact
 * codes and falls back to a default resource for anything else. getMtsLanguage matches substrings
 * of the upper-cased code, so the order of its tests decides the result. It also keeps a numeric
 * suffix placed after an underscore.
 */
package yd.superplayer.bean;

import android.content.Context;
import android.text.TextUtils;

import yd.superplayer.R;

public class QualityLanguage {
    public static String getSaasLanguage(Context context, String quality){
        String qualityName = "";
        // equals on the literal side accepts null. A null, a lowercase code such as "hd", or any
        // unknown code takes the final else branch.
        if("FD".equals(quality)){
            qualityName = context.getString(R.string.alivc_fd_definition);
        }else if("LD".equals(quality)){
            qualityName = context.getString(R.string.alivc_ld_definition);
        }else if("SD".equals(quality)){
            qualityName = context.getString(R.string.alivc_sd_definition);
        }else if("HD".equals(quality)){
            qualityName = context.getString(R.string.alivc_hd_definition);
        }else if("2K".equals(quality)){
            qualityName = context.getString(R.string.alivc_k2_definition);
        }else if("4K".equals(quality)){
            qualityName = context.getString(R.string.alivc_k4_definition);
        }else{
            qualityName = context.getString(R.string.alivc_od_definition);
        }
        return qualityName;
    }

    public static String getMtsLanguage(Context context, String quality){
        String qualityName = null;
        // Null or empty input returns null, not a label.
        if (TextUtils.isEmpty(quality)){
            return null;
        }
        // "XLD" is tested before "LD" because any code containing XLD also contains LD; for the
        // same reason "FHD" comes before "HD".
        if (quality.toUpperCase().contains("XLD")) {
            qualityName = context.getString(R.string.alivc_mts_xld_definition);
            if (quality.contains("_")){
                // Example: "LD_2" splits into ["LD", "2"], giving the LD label plus "_2"; with
                // "LD_2_3" only "2" is kept.
                String [] numberArr = quality.split("_");
                qualityName = qualityName + "_" +numberArr [1];
            }
        }else if(quality.toUpperCase().contains("LD")){
            qualityName = context.getString(R.string.alivc_mts_ld_definition);
            if (quality.contains("_")){
                String [] numberArr = quality.split("_");
                qualityName = qualityName + "_" +numberArr [1];
            }
        }else if(quality.toUpperCase().contains("SD")){
            qualityName = context.getString(R.string.alivc_mts_sd_definition);
            if (quality.contains("_")){
                String [] numberArr = quality.split("_");
                qualityName = qualityName + "_" +numberArr [1];
            }
        }else if(quality.toUpperCase().contains("FHD")){
            qualityName = context.getString(R.string.alivc_mts_fhd_definition);
            if (quality.contains("_")){
                String [] numberArr = quality.split("_");
                qualityName = qualityName + "_" +numberArr [1];
            }
        }else if(quality.toUpperCase().contains("HD")){
            qualityName = context.getString(R.string.alivc_mts_hd_definition);
            if (quality.contains("_")){
                String [] numberArr = quality.split("_");
                qualityName = qualityName + "_" +numberArr [1];
            }
        }
        // Stays null when no substring matched, for example for "FD".
        return qualityName;
    }
}
