package com.evvevik.flutter_middleware;

public final class R {
	private R() {}

	public static final class anim {
		public static final int slide_in_bottom = 2130837579;
		public static final int slide_out_bottom = 2130837581;
		public static final int stay_still = 2130837582;
		private anim() {}
	}

	public static final class attr {
		public static final int holeRadius = 2130772906;
		private attr() {}
	}

	public static final class id {
		public static final int flContainer = 2131362340;
		public static final int flutter_container = 2131362386;
		public static final int fragmentContainer = 2131362390;
		public static final int tabLayout = 2131363981;
		public static final int viewPager = 2131365163;
		private id() {}
	}

	public static final class layout {
		public static final int activity_motion_list = 2131558487;
		public static final int base_fragment_dialog = 2131558528;
		public static final int dialog_layout = 2131558758;
		public static final int fragment_common_share_dialog = 2131558796;
		public static final int fragment_motion_filter = 2131558800;
		public static final int fragment_test = 2131558803;
		private layout() {}
	}

	public static final class style {
		public static final int AppTheme_Transparent = 2132017164;
		public static final int BottomSheetDialog = 2132017475;
		public static final int CustomDialog = 2132017483;
		public static final int DialogAnimation = 2132017486;
		public static final int FullScreenDialogStyle = 2132017524;
		public static final int TransparentDialogTheme = 2132018029;
		public static final int TransparentTheme = 2132018030;
		public static final int bottomSheetStyleWrapper = 2132018419;
		private style() {}
	}

	public static final class styleable {
		public static final int[] HoleView = { 2130772906 };
		public static final int HoleView_holeRadius = 0;
		private styleable() {}
	}

}
