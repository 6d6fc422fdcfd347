package io.drasalio.android.navigation;

public final class R {

	private R() { }

	public static final class id {

		public static int action_global_accessy_flow = 2131361881;

		public static int action_global_acs_flow = 2131361882;

		public static int action_global_add_space = 2131361883;

		public static int action_global_auth_flow = 2131361885;

		public static int action_global_bookings_flow = 2131361886;

		public static int action_global_bringme_flow = 2131361887;

		public static int action_global_chat_flow = 2131361888;

		public static int action_global_comment_dialog_flow = 2131361890;

		public static int action_global_dialog_flow = 2131361894;

		public static int action_global_documents_flow = 2131361895;

		public static int action_global_edit_profile = 2131361896;

		public static int action_global_flexipass_flow = 2131361897;

		public static int action_global_group_chat_flow = 2131361898;

		public static int action_global_group_edit_flow = 2131361899;

		public static int action_global_group_flow = 2131361900;

		public static int action_global_image_popup_dialog = 2131361901;

		public static int action_global_metering_flow = 2131361902;

		public static int action_global_newsfeed_flow = 2131361903;

		public static int action_global_parakey_flow = 2131361904;

		public static int action_global_people_flow = 2131361907;

		public static int action_global_person_flow = 2131361908;

		public static int action_global_premoving_flow = 2131361909;

		public static int action_global_profile_flow = 2131361910;

		public static int action_global_registration_problem = 2131361911;

		public static int action_global_secom_flow = 2131361912;

		public static int action_global_services_flow = 2131361914;

		public static int action_global_settings_flow = 2131361915;

		public static int action_global_smart_parcels_flow = 2131361920;

		public static int action_global_space_details = 2131361921;

		public static int action_global_space_flow = 2131361922;

		public static int action_global_space_selection_flow = 2131361923;

		public static int action_global_ticketing_flow = 2131361926;

		public static int action_global_visitors_flow = 2131361927;

		public static int conversationListFragment = 2131362204;

		public static int nav_accessy = 2131362785;

		public static int nav_acs = 2131362786;

		public static int nav_add_space = 2131362787;

		public static int nav_auth = 2131362788;

		public static int nav_bookings = 2131362789;

		public static int nav_bringme = 2131362790;

		public static int nav_chat = 2131362791;

		public static int nav_comment_dialog = 2131362792;

		public static int nav_dialog = 2131362794;

		public static int nav_documents = 2131362795;

		public static int nav_edit_profile = 2131362796;

		public static int nav_flexipass = 2131362797;

		public static int nav_group = 2131362798;

		public static int nav_group_chat = 2131362799;

		public static int nav_group_edit = 2131362800;

		public static int nav_image_popup_dialog = 2131362803;

		public static int nav_main = 2131362804;

		public static int nav_metering = 2131362805;

		public static int nav_newsfeed = 2131362806;

		public static int nav_parakey = 2131362807;

		public static int nav_people = 2131362808;

		public static int nav_person = 2131362809;

		public static int nav_premoving = 2131362810;

		public static int nav_profile = 2131362811;

		public static int nav_registration_problem = 2131362812;

		public static int nav_secom = 2131362813;

		public static int nav_services = 2131362814;

		public static int nav_settings = 2131362815;

		public static int nav_smart_parcels = 2131362816;

		public static int nav_space = 2131362817;

		public static int nav_space_details = 2131362818;

		public static int nav_space_selection = 2131362819;

		public static int nav_start = 2131362820;

		public static int nav_ticketing = 2131362821;

		public static int nav_visitors = 2131362822;

		private id() { }

	}

	public static final class navigation {

		public static int nav_accessy = 2131820544;

		public static int nav_acs = 2131820545;

		public static int nav_add_space = 2131820546;

		public static int nav_auth = 2131820547;

		public static int nav_bookings = 2131820548;

		public static int nav_bringme = 2131820549;

		public static int nav_chat = 2131820550;

		public static int nav_comment_dialog = 2131820551;

		public static int nav_dialog = 2131820552;

		public static int nav_documents = 2131820553;

		public static int nav_edit_profile = 2131820554;

		public static int nav_flexipass = 2131820555;

		public static int nav_group = 2131820556;

		public static int nav_group_chat = 2131820557;

		public static int nav_group_edit = 2131820558;

		public static int nav_image_popup_dialog = 2131820559;

		public static int nav_main = 2131820560;

		public static int nav_metering = 2131820561;

		public static int nav_newsfeed = 2131820562;

		public static int nav_parakey = 2131820563;

		public static int nav_people = 2131820564;

		public static int nav_person = 2131820565;

		public static int nav_premoving = 2131820566;

		public static int nav_profile = 2131820567;

		public static int nav_registration_problem = 2131820568;

		public static int nav_secom = 2131820569;

		public static int nav_services = 2131820570;

		public static int nav_settings = 2131820571;

		public static int nav_smart_parcels = 2131820572;

		public static int nav_space = 2131820573;

		public static int nav_space_details = 2131820574;

		public static int nav_space_selection = 2131820575;

		public static int nav_start = 2131820576;

		public static int nav_ticketing = 2131820577;

		public static int nav_visitors = 2131820578;

		private navigation() { }

	}

}
