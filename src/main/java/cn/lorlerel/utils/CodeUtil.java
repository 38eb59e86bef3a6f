package cn.lorlerel.utils;

/**
 * State shared between the screens of the app, and the paths of its web pages.
 */
public class CodeUtil {

    /** The tab the main screen returns to; screens reload when it changed. */
    public static int position = 0;

    /** Id of the equipment type picked on the main screen. */
    public static String MainEquipment = "";

    /** Server address used until one is stored in the user preferences. */
    public static String baseUrl = "";

    /** Web page of a course. */
    public static String CourseInfo = "h5/courseInfo";

    /** Web page shared for a free training report. */
    public static String ShareDrillInfo = "h5/shareDrillInfo";
}
