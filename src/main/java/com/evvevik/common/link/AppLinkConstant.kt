/*
 * Holds the lookup tables for configured in-app links. linkRouter turns a resource key from the
 * loaded link config into a screen name. Each nested holder pairs a page code with the event
 * strings that can trigger a link from that page. AppLinkManger.getLinkRouterPath looks these
 * pairs up after uppercasing them, and goPath opens the resulting screen name.
 */
package com.evvevik.common.link

import com.evvevik.common.bean.LinkWhenParamBean

object AppLinkConstant {

    /**
     * Built once, on first access. Keys must equal a matched entry's resourceUrl exactly, because
     * no case change is applied here; a key missing from this map yields an empty path. goPath
     * handles AWebViewActivity and PerfectInformationActivity specially and sends the other values
     * to RouterConstant.routerGo.
     */
    val linkRouter: HashMap<String, String> by lazy {
        hashMapOf(
            "router_perfect_information" to "PerfectInformationActivity",
            "router_novice_experience" to "AWebViewActivity",
            "router_novice_experience_start" to "NoviceExperienceDeviceActivity",
            "router_novice_experience_finish2" to "NoviceExperienceFinish2Activity",
            "router_novice_experience_finish" to "NoviceExperienceFinishActivity",
        )
    }

    /**
     * Each companion keeps PAGE and builds its LinkWhenParamBean values from it, so changing PAGE
     * moves every event of that page together. For example, LOGIN_SUCCESS is looked up under the
     * keys PAGE_LOGIN and LOGIN_SUCCESS.
     */
    class LinkLoginActivity {
        companion object {
            const val PAGE = "page_login"
            val LOGIN_SUCCESS = LinkWhenParamBean(PAGE, "login_success")
        }
    }

    class LinkPerfectInformationActivity {
        companion object {
            const val PAGE = "page_perfect_information"
            val SUCCESS = LinkWhenParamBean(PAGE, "submit_success")
        }
    }

    class LinkNoviceExperienceDeviceActivity {
        companion object {
            const val PAGE = "page_novice_experience_start"
            val NOVICE_EXPERIENCE_FINISH =
                LinkWhenParamBean(PAGE, "novice_experience_finish")
            val SKIP_SUCCESS = LinkWhenParamBean(PAGE, "skip_success")
            val NOVICE_EXPERIENCE_ERROR =
                LinkWhenParamBean(PAGE, "novice_experience_error")

        }
    }

    class LinkNoviceExperienceFinishActivity {
        companion object {
            const val PAGE = "page_novice_experience_finish"
            val novice_experience_success =
                LinkWhenParamBean(PAGE, "novice_experience_success")
            val novice_experience_skip =
                LinkWhenParamBean(PAGE, "novice_experience_skip")
        }
    }


    class LinkNoviceExperienceFinish2Activity {
        companion object {
            const val PAGE = "page_novice_experience_finish2"
            val GO_PERFECT_INFORMATION =
                LinkWhenParamBean(PAGE, "go_perfect_information")
            val SKIP_SUCCESS = LinkWhenParamBean(PAGE, "skip_perfect_information")
        }
    }

    /**
     * PAGE here is page_novice_experience, distinct from page_novice_experience_start above, so
     * the two pages match different config entries.
     */
    class LinkDeviceSearchActivity {
        companion object {
            const val PAGE = "page_novice_experience"
            val SUCCESS = LinkWhenParamBean(PAGE, "connect_success")
        }
    }


}
