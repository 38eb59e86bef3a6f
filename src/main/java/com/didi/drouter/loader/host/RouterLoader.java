/*
 * Fills a route table that maps route keys to the screens they open. The method is handed a map,
 * and each entry links a key of the form "@@$$" plus a route name to a RouterMeta for an activity
 * or a fragment. Activity targets are named by class-name strings, while fragment targets pass a
 * class literal plus a proxy object from com.didi.drouter.proxy. Two activity routes also carry
 * DeviceTrainInterceptor. Plain names are stored with map.put, and the /ai-heart paths go through
 * the put helper inherited from MetaLoader. The class keeps no state, so any lookup of these keys
 * depends on load having already filled the map.
 */
package com.didi.drouter.loader.host;

import com.didi.drouter.proxy.com_evvevik_find_FindFragment;
import com.didi.drouter.proxy.com_evvevik_home_HomeFragment;
import com.didi.drouter.proxy.com_evvevik_me_DataCenterFragment;
import com.didi.drouter.proxy.com_evvevik_me_MeFragment;
import com.didi.drouter.proxy.com_evvevik_plan_PlanNewFragment;
import com.didi.drouter.proxy.com_evvevik_web_AWebViewFragment;
import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;
import com.evvevik.devicedatareport.intercepter.DeviceTrainInterceptor;
import com.evvevik.find.FindFragment;
import com.evvevik.home.HomeFragment;
import com.evvevik.me.DataCenterFragment;
import com.evvevik.me.MeFragment;
import com.evvevik.plan.PlanNewFragment;
import com.evvevik.web.AWebViewFragment;

import java.util.Map;

/**
 * Only load is overridden here, so the class adds nothing beyond the entries load writes. Whatever
 * happens to the map after load returns belongs to MetaLoader and its callers.
 */
public class RouterLoader extends MetaLoader {

    /**
     * The map is a raw Map, so nothing in the types limits keys to String or values to RouterMeta;
     * every entry here does use both. All keys in this method are distinct, so no entry overwrites
     * another within one call. If the map already holds one of these keys, map.put replaces the
     * old value under the Map contract. Each entry passes its route name twice, once after "@@$$"
     * in the key and once as the third argument to assembleRouter, and the two must be changed
     * together. For example, "@@$$CoachActivity" pairs with "CoachActivity".
     */
    @Override
    public void load(Map map) {
        // Activity targets are given as a fully qualified class-name string rather than a class
        // literal, so the compiler does not check them. Renaming or moving an activity means
        // editing the string here by hand. Targets come from both the com.evvevik and the
        // uni.UNIE7FC6F0 packages, so check the package as well as the simple name.
        map.put("@@$$AWebViewActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "AWebViewActivity", "com.evvevik.web.AWebViewActivity", null, null, null, 0, 0, false));
        // Fragment routes pass the class literal where activity routes pass a string. Moving or
        // renaming AWebViewFragment therefore breaks the build here instead of failing at runtime.
        // The fifth argument is a new proxy instance, so each call to load builds fresh proxy
        // objects for the fragment routes. Activity routes pass null in that slot.
        map.put("@@$$AWebViewFragment", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "AWebViewFragment", AWebViewFragment.class, new com_evvevik_web_AWebViewFragment(), null, null, 0, 0, false));
        // The target lives in the uni.UNIE7FC6F0 tree even though the route name alone does not
        // show it. Code that looks up "AddressAddAndEditActivity" reaches that package, not a
        // com.evvevik one.
        map.put("@@$$AddressAddAndEditActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "AddressAddAndEditActivity", "uni.UNIE7FC6F0.view.user.information.AddressAddAndEditActivity", null, null, null, 0, 0, false));
        map.put("@@$$AgreementAndTermsActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "AgreementAndTermsActivity", "com.evvevik.me.AgreementAndTermsActivity", null, null, null, 0, 0, false));
        map.put("@@$$AiPlanJobFinishActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "AiPlanJobFinishActivity", "com.evvevik.course.AiPlanJobFinishActivity", null, null, null, 0, 0, false));
        map.put("@@$$AllCourseActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "AllCourseActivity", "com.evvevik.course.AllCourseActivity", null, null, null, 0, 0, false));
        // The first two arguments are empty strings in every entry of this method, and the last
        // four are null, null, 0, 0 and false, with two exceptions. Only the fragment routes
        // differ in the fifth slot, and only the two interceptor routes differ in the sixth. A new
        // entry that copies a neighbour keeps those defaults.
        map.put("@@$$AttentionCoachActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "AttentionCoachActivity", "uni.UNIE7FC6F0.view.user.coach.AttentionCoachActivity", null, null, null, 0, 0, false));
        map.put("@@$$ChallengeDetailRecordActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "ChallengeDetailRecordActivity", "uni.UNIE7FC6F0.view.plan.ChallengeDetailRecordActivity", null, null, null, 0, 0, false));
        map.put("@@$$ChallengeEntranceActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "ChallengeEntranceActivity", "uni.UNIE7FC6F0.view.plan.ChallengeEntranceActivity", null, null, null, 0, 0, false));
        map.put("@@$$ChallengeEntranceSignNumActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "ChallengeEntranceSignNumActivity", "uni.UNIE7FC6F0.view.plan.ChallengeEntranceSignNumActivity", null, null, null, 0, 0, false));
        map.put("@@$$ChallengeMyProgressActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "ChallengeMyProgressActivity", "uni.UNIE7FC6F0.view.plan.ChallengeMyProgressActivity", null, null, null, 0, 0, false));
        map.put("@@$$CoachActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "CoachActivity", "uni.UNIE7FC6F0.view.user.coach.CoachActivity", null, null, null, 0, 0, false));
        map.put("@@$$CollectActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "CollectActivity", "com.evvevik.me.CollectActivity", null, null, null, 0, 0, false));
        // The route name and the target differ here. The key "@@$$CourseDateActivity" opens
        // uni.UNIE7FC6F0.view.course.LiveCourseActivity. Renaming LiveCourseActivity means editing
        // only the string, and the key stays as it is.
        map.put("@@$$CourseDateActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "CourseDateActivity", "uni.UNIE7FC6F0.view.course.LiveCourseActivity", null, null, null, 0, 0, false));
        map.put("@@$$CourseDetailActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "CourseDetailActivity", "com.evvevik.course.course.CourseDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$CourseMoreListActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "CourseMoreListActivity", "com.evvevik.course.course.CourseMoreListActivity", null, null, null, 0, 0, false));
        map.put("@@$$CoursePlanActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "CoursePlanActivity", "uni.UNIE7FC6F0.view.plan.CoursePlanActivity", null, null, null, 0, 0, false));
        map.put("@@$$CourseThemeDetailActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "CourseThemeDetailActivity", "com.evvevik.course.course.CourseThemeDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$CourseThemeListActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "CourseThemeListActivity", "com.evvevik.course.course.CourseThemeListActivity", null, null, null, 0, 0, false));
        map.put("@@$$DataCenterActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "DataCenterActivity", "com.evvevik.me.DataCenterActivity", null, null, null, 0, 0, false));
        // DataCenterFragment and DataCenterActivity, on the line above, are separate routes with
        // separate keys. One opens an activity by class name and the other supplies a fragment
        // class with its proxy. Removing one does not affect the other.
        map.put("@@$$DataCenterFragment", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "DataCenterFragment", DataCenterFragment.class, new com_evvevik_me_DataCenterFragment(), null, null, 0, 0, false));
        map.put("@@$$DeviceOtaUpdateActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "DeviceOtaUpdateActivity", "com.evvevik.device.DeviceOtaUpdateActivity", null, null, null, 0, 0, false));
        map.put("@@$$DeviceSearchActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "DeviceSearchActivity", "com.evvevik.device.DeviceSearchActivity", null, null, null, 0, 0, false));
        map.put("@@$$DeviceSearchSelectActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "DeviceSearchSelectActivity", "com.evvevik.device.DeviceSearchSelectActivity", null, null, null, 0, 0, false));
        map.put("@@$$DeviceSportDetailsActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "DeviceSportDetailsActivity", "com.evvevik.device.sportviews.DeviceSportDetailsActivity", null, null, null, 0, 0, false));
        map.put("@@$$DeviceSportListActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "DeviceSportListActivity", "com.evvevik.device.sportviews.DeviceSportListActivity", null, null, null, 0, 0, false));
        map.put("@@$$DeviceSwitchActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "DeviceSwitchActivity", "com.evvevik.device.DeviceSwitchActivity", null, null, null, 0, 0, false));
        // The sixth argument is an array of interceptor classes rather than instances, so more
        // interceptors can be listed in the same array. Apart from this entry and
        // RouteTrainActivity, every other entry passes null here. Navigation to this activity
        // therefore involves DeviceTrainInterceptor, while the other device screens listed near it
        // do not.
        map.put("@@$$DeviceTrainActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "DeviceTrainActivity", "com.evvevik.device.sportviews.DeviceTrainActivity", null, new Class[]{DeviceTrainInterceptor.class}, null, 0, 0, false));
        map.put("@@$$DisclaimerActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "DisclaimerActivity", "uni.UNIE7FC6F0.view.course.DisclaimerActivity", null, null, null, 0, 0, false));
        map.put("@@$$FamilyActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "FamilyActivity", "uni.UNIE7FC6F0.view.user.vip.FamilyActivity", null, null, null, 0, 0, false));
        map.put("@@$$FamilyMemberActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "FamilyMemberActivity", "com.evvevik.vip.FamilyMemberActivity", null, null, null, 0, 0, false));
        map.put("@@$$FatScaleActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "FatScaleActivity", "com.evvevik.device.healthviews.FatScaleActivity", null, null, null, 0, 0, false));
        map.put("@@$$FindCourseActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "FindCourseActivity", "com.evvevik.course.FindCourseActivity", null, null, null, 0, 0, false));
        // The proxy class name is the fragment's package and class name joined with underscores.
        // For example, com.evvevik.find.FindFragment pairs with com_evvevik_find_FindFragment.
        // Both imports must be updated if the fragment moves.
        map.put("@@$$FindFragment", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "FindFragment", FindFragment.class, new com_evvevik_find_FindFragment(), null, null, 0, 0, false));
        map.put("@@$$GradeActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "GradeActivity", "com.evvevik.me.GradeActivity", null, null, null, 0, 0, false));
        map.put("@@$$HealthDataActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "HealthDataActivity", "com.evvevik.device.HealthDataActivity", null, null, null, 0, 0, false));
        map.put("@@$$HealthReportActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "HealthReportActivity", "com.evvevik.device.healthviews.HealthReportActivity", null, null, null, 0, 0, false));
        map.put("@@$$HealthReportDetailActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "HealthReportDetailActivity", "com.evvevik.device.healthviews.HealthReportDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$HeartExplainActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "HeartExplainActivity", "com.evvevik.device.healthviews.HeartExplainActivity", null, null, null, 0, 0, false));
        map.put("@@$$HeartRateProtectionSettingsActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "HeartRateProtectionSettingsActivity", "com.evvevik.me.settings.HeartRateProtectionSettingsActivity", null, null, null, 0, 0, false));
        map.put("@@$$HeartSearchActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "HeartSearchActivity", "com.evvevik.device.healthviews.HeartSearchActivity", null, null, null, 0, 0, false));
        // HomeFragment is registered only as a fragment route. There is no "@@$$HomeActivity" key
        // in this table, so looking up that name finds no entry here.
        map.put("@@$$HomeFragment", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "HomeFragment", HomeFragment.class, new com_evvevik_home_HomeFragment(), null, null, 0, 0, false));
        // The key names one screen but the target is com.evvevik.other.OtherSportsHintActivity.
        // Callers using "HuaWeiHealthKitActivity" land on that activity. Changing what this route
        // opens is a one-string edit that leaves callers untouched.
        map.put("@@$$HuaWeiHealthKitActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "HuaWeiHealthKitActivity", "com.evvevik.other.OtherSportsHintActivity", null, null, null, 0, 0, false));
        map.put("@@$$LiveActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "LiveActivity", "uni.UNIE7FC6F0.view.video.LiveActivity", null, null, null, 0, 0, false));
        map.put("@@$$LivePortActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "LivePortActivity", "uni.UNIE7FC6F0.view.video.LivePortActivity", null, null, null, 0, 0, false));
        map.put("@@$$LiveScuffleActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "LiveScuffleActivity", "uni.UNIE7FC6F0.view.video.LiveScuffleActivity", null, null, null, 0, 0, false));
        map.put("@@$$LoginActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "LoginActivity", "com.evvevik.login.LoginActivity", null, null, null, 0, 0, false));
        map.put("@@$$LoginAutoActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "LoginAutoActivity", "uni.UNIE7FC6F0.view.logo.LoginAutoActivity", null, null, null, 0, 0, false));
        map.put("@@$$MainActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MainActivity", "uni.UNIE7FC6F0.view.main.MainActivity", null, null, null, 0, 0, false));
        // As with every fragment entry, the fourth argument is MeFragment.class itself. Passing a
        // string here, in the way activities are written, would change which assembleRouter
        // overload is called.
        map.put("@@$$MeFragment", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "MeFragment", MeFragment.class, new com_evvevik_me_MeFragment(), null, null, 0, 0, false));
        map.put("@@$$MedalActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MedalActivity", "com.evvevik.me.MedalActivity", null, null, null, 0, 0, false));
        map.put("@@$$MeritFreeActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MeritFreeActivity", "com.evvevik.course.MeritFreeActivity", null, null, null, 0, 0, false));
        map.put("@@$$MessageActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MessageActivity", "com.evvevik.me.MessageActivity", null, null, null, 0, 0, false));
        map.put("@@$$MotionDetailActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MotionDetailActivity", "com.evvevik.course.motion.MotionDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$MotionPlayerActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MotionPlayerActivity", "com.evvevik.motion.MotionPlayerActivity", null, null, null, 0, 0, false));
        map.put("@@$$MotionTrainingActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MotionTrainingActivity", "com.evvevik.course.motion.MotionTrainingActivity", null, null, null, 0, 0, false));
        map.put("@@$$MovementDataActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MovementDataActivity", "uni.UNIE7FC6F0.view.drill.MovementDataActivity", null, null, null, 0, 0, false));
        map.put("@@$$MusicActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MusicActivity", "com.evvevik.home.music.MusicActivity", null, null, null, 0, 0, false));
        map.put("@@$$MusicDetailsActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MusicDetailsActivity", "com.evvevik.home.music.MusicDetailsActivity", null, null, null, 0, 0, false));
        map.put("@@$$MyGrowthActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "MyGrowthActivity", "com.evvevik.me.MyGrowthActivity", null, null, null, 0, 0, false));
        map.put("@@$$NoviceExperienceDeviceActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "NoviceExperienceDeviceActivity", "com.evvevik.login.device.NoviceExperienceDeviceActivity", null, null, null, 0, 0, false));
        map.put("@@$$NoviceExperienceFinish2Activity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "NoviceExperienceFinish2Activity", "com.evvevik.login.device.NoviceExperienceFinish2Activity", null, null, null, 0, 0, false));
        map.put("@@$$NoviceExperienceFinishActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "NoviceExperienceFinishActivity", "com.evvevik.login.device.NoviceExperienceFinishActivity", null, null, null, 0, 0, false));
        map.put("@@$$OtherSportsListActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "OtherSportsListActivity", "com.evvevik.other.OtherSportsListActivity", null, null, null, 0, 0, false));
        // The route name is "PlanFragment" but the class and proxy are for PlanNewFragment.
        // Callers keep using the old key while the target class can differ. Renaming the key would
        // break every lookup that uses "PlanFragment".
        map.put("@@$$PlanFragment", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "PlanFragment", PlanNewFragment.class, new com_evvevik_plan_PlanNewFragment(), null, null, 0, 0, false));
        map.put("@@$$PlanTrainRecordActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "PlanTrainRecordActivity", "uni.UNIE7FC6F0.view.plan.PlanTrainRecordActivity", null, null, null, 0, 0, false));
        map.put("@@$$PlanTrainedDetailDataActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "PlanTrainedDetailDataActivity", "uni.UNIE7FC6F0.view.plan.PlanTrainedDetailDataActivity", null, null, null, 0, 0, false));
        map.put("@@$$PowerTestActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "PowerTestActivity", "com.evvevik.course.powertest.PowerTestActivity", null, null, null, 0, 0, false));
        map.put("@@$$PowerTestEndProgressActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "PowerTestEndProgressActivity", "com.evvevik.course.powertest.PowerTestEndProgressActivity", null, null, null, 0, 0, false));
        map.put("@@$$PowerTestEnterActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "PowerTestEnterActivity", "com.evvevik.course.powertest.PowerTestEnterActivity", null, null, null, 0, 0, false));
        map.put("@@$$PowerTestQuestionActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "PowerTestQuestionActivity", "com.evvevik.course.powertest.PowerTestQuestionActivity", null, null, null, 0, 0, false));
        map.put("@@$$PowerTestReportActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "PowerTestReportActivity", "com.evvevik.course.powertest.PowerTestReportActivity", null, null, null, 0, 0, false));
        map.put("@@$$PowerTestReportListActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "PowerTestReportListActivity", "com.evvevik.course.powertest.PowerTestReportListActivity", null, null, null, 0, 0, false));
        map.put("@@$$PowerTestResultActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "PowerTestResultActivity", "com.evvevik.me.PowerTestResultActivity", null, null, null, 0, 0, false));
        map.put("@@$$RateActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "RateActivity", "com.evvevik.device.RateActivity", null, null, null, 0, 0, false));
        map.put("@@$$RateChooseModeActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "RateChooseModeActivity", "com.evvevik.course.RateChooseModeActivity", null, null, null, 0, 0, false));
        // The key says RateQuestionActivity but the string names RateQuestionnaireActivity in
        // com.evvevik.course. A search for either name alone finds only half of this mapping.
        map.put("@@$$RateQuestionActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "RateQuestionActivity", "com.evvevik.course.RateQuestionnaireActivity", null, null, null, 0, 0, false));
        map.put("@@$$RateWarningSetActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "RateWarningSetActivity", "com.evvevik.device.ratewarning.RateWarningSetActivity", null, null, null, 0, 0, false));
        // This shares DeviceTrainInterceptor with DeviceTrainActivity above. The target is in
        // com.evvevik.player.route, not in the device package.
        map.put("@@$$RouteTrainActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "RouteTrainActivity", "com.evvevik.player.route.RouteTrainActivity", null, new Class[]{DeviceTrainInterceptor.class}, null, 0, 0, false));
        // Route names starting with "Router" map to classes without that prefix. For example,
        // RouterFeedBackActivity maps to uni.UNIE7FC6F0.view.user.FeedBackActivity. The next three
        // entries follow the same pattern, each in its own package.
        map.put("@@$$RouterFeedBackActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "RouterFeedBackActivity", "uni.UNIE7FC6F0.view.user.FeedBackActivity", null, null, null, 0, 0, false));
        // This target sits in the device.healthviews package, next to the scale and heart
        // activities registered under their plain names. Only this one carries the "Router" prefix
        // on its key.
        map.put("@@$$RouterHealthDeviceListActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "RouterHealthDeviceListActivity", "com.evvevik.device.healthviews.HealthDeviceListActivity", null, null, null, 0, 0, false));
        // HistoryActivity is reached through "RouterHistoryActivity". A lookup of
        // "HistoryActivity" finds nothing in this table.
        map.put("@@$$RouterHistoryActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "RouterHistoryActivity", "com.evvevik.me.HistoryActivity", null, null, null, 0, 0, false));
        // This key opens com.evvevik.course.PlanMoreActivity. The uni.UNIE7FC6F0 plan package
        // holds other plan screens, but not this one.
        map.put("@@$$RouterPlanMoreActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "RouterPlanMoreActivity", "com.evvevik.course.PlanMoreActivity", null, null, null, 0, 0, false));
        map.put("@@$$ScaleDetailsActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "ScaleDetailsActivity", "com.evvevik.device.healthviews.ScaleDetailsActivity", null, null, null, 0, 0, false));
        map.put("@@$$ScaleHistoryActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "ScaleHistoryActivity", "com.evvevik.device.healthviews.ScaleHistoryActivity", null, null, null, 0, 0, false));
        map.put("@@$$ScaleUserDataActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "ScaleUserDataActivity", "com.evvevik.device.healthviews.ScaleUserDataActivity", null, null, null, 0, 0, false));
        map.put("@@$$ScanningActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "ScanningActivity", "com.evvevik.device.ScanningActivity", null, null, null, 0, 0, false));
        map.put("@@$$SelectDeviceActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "SelectDeviceActivity", "com.evvevik.device.healthviews.SelectDeviceActivity", null, null, null, 0, 0, false));
        map.put("@@$$SetActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "SetActivity", "uni.UNIE7FC6F0.view.user.set.SetActivity", null, null, null, 0, 0, false));
        map.put("@@$$ShareReportActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "ShareReportActivity", "com.evvevik.share.ui.ShareReportActivity", null, null, null, 0, 0, false));
        map.put("@@$$SportsSettingsActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "SportsSettingsActivity", "com.evvevik.me.settings.SportsSettingsActivity", null, null, null, 0, 0, false));
        map.put("@@$$TargetActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "TargetActivity", "com.evvevik.home.TargetActivity", null, null, null, 0, 0, false));
        map.put("@@$$TrainModelActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "TrainModelActivity", "com.evvevik.device.sportviews.TrainModelActivity", null, null, null, 0, 0, false));
        map.put("@@$$UserDeviceDetailActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "UserDeviceDetailActivity", "com.evvevik.device.UserDeviceDetailActivity", null, null, null, 0, 0, false));
        map.put("@@$$UserInfoActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "UserInfoActivity", "uni.UNIE7FC6F0.view.user.information.UserInfoActivity", null, null, null, 0, 0, false));
        // Key and class differ only in letter case: "VIPRecordActivity" against VipRecordActivity.
        // Matching in a Map is case-sensitive, so callers must use the uppercase form.
        map.put("@@$$VIPRecordActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "VIPRecordActivity", "com.evvevik.vip.VipRecordActivity", null, null, null, 0, 0, false));
        map.put("@@$$VideoPlayerActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "VideoPlayerActivity", "com.evvevik.player.VideoPlayerActivity", null, null, null, 0, 0, false));
        map.put("@@$$VipActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "VipActivity", "com.evvevik.vip.VipActivity", null, null, null, 0, 0, false));
        // This is the last entry written with map.put. The remaining entries use path-style names
        // and are passed to the inherited put helper with the map as the last argument, instead of
        // going into the map directly.
        map.put("@@$$WebViewEmptyActivity", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "WebViewEmptyActivity", "uni.UNIE7FC6F0.view.video.WebViewEmptyActivity", null, null, null, 0, 0, false));
        // The key keeps the "@@$$" prefix followed by the full path, which gives
        // "@@$$/ai-heart/ai-generate-course". The third argument repeats the path without the
        // prefix, just as plain names are repeated in the entries above.
        put("@@$$/ai-heart/ai-generate-course", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/ai-generate-course", "com.evvevik.heartrate.heart.HeartGenerateCourseActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/assessment-report-history", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/assessment-report-history", "com.evvevik.heartrate.heart.HeartAssessmentHistoryActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/course-detail", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/course-detail", "com.evvevik.heartrate.heart.HeartCourseDetailsActivity", null, null, null, 0, 0, false), map);
        // The two debug routes are registered like every other route. Nothing in this method makes
        // them depend on a flag or build setting, so they are present whenever load runs.
        put("@@$$/ai-heart/debug-parameters", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/debug-parameters", "com.evvevik.heartrate.debug.HeartAlgorithmParameterDebugActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/debug-resources", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/debug-resources", "com.evvevik.heartrate.debug.HeartVoiceResourceDebugActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/help", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/help", "com.evvevik.heartrate.heart.HeartHelpActivity", null, null, null, 0, 0, false), map);
        // The path segment does not follow the class name. "/ai-heart/home" opens
        // HeartHomeNewActivity, so swapping the home screen means editing only this string.
        put("@@$$/ai-heart/home", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/home", "com.evvevik.heartrate.heart.HeartHomeNewActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/modify-training-days", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/modify-training-days", "com.evvevik.heartrate.heart.HeartPlanAdjustActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/my-plan", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/my-plan", "com.evvevik.heartrate.heart.HeartPlanListActivity", null, null, null, 0, 0, false), map);
        // Here, too, the path and the class differ. "plan-create" opens
        // HeartPlanConfirmTargetActivity, while "plan-settings", a few lines down, opens
        // HeartGeneratePlanActivity. Check the class string rather than the path when tracing
        // which screen a link opens.
        put("@@$$/ai-heart/plan-create", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/plan-create", "com.evvevik.heartrate.heart.HeartPlanConfirmTargetActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/plan-generating", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/plan-generating", "com.evvevik.heartrate.heart.HeartPlanGeneratingActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/plan-preview", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/plan-preview", "com.evvevik.heartrate.heart.HeartPlanPreviewActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/plan-settings", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/plan-settings", "com.evvevik.heartrate.heart.HeartGeneratePlanActivity", null, null, null, 0, 0, false), map);
        put("@@$$/ai-heart/weekly-report", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/weekly-report", "com.evvevik.heartrate.heart.HeartWeekReportListActivity", null, null, null, 0, 0, false), map);
        // This is the final entry. Adding a new /ai-heart path means adding a matching put call
        // here, and the target must be a full class-name string, since nothing checks it at
        // compile time.
        put("@@$$/ai-heart/workout", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/ai-heart/workout", "com.evvevik.heartrate.heart.HeartTrainActivity", null, null, null, 0, 0, false), map);
    }
}
