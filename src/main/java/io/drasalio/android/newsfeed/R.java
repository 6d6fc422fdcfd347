package io.drasalio.android.newsfeed;

public final class R {

  public static final class layout {
    public static int dialog_phone=0x7f0d0040;
    public static int dialog_post_options=0x7f0d0041;
    public static int fragment_unsplash=0x7f0d00aa;
    public static int item_calendar_event=0x7f0d00d6;
    public static int item_channel_feed=0x7f0d00d8;
    public static int item_dropdown=0x7f0d00de;
    public static int item_newsfeed_category=0x7f0d00e3;
    public static int item_newsfeed_post_types=0x7f0d00e4;
    public static int item_poll_answer=0x7f0d00e7;
    public static int item_poll_answer_input=0x7f0d00e8;
    public static int item_post_image=0x7f0d00e9;
    public static int item_post_type=0x7f0d00ea;
    public static int item_unsplash_image=0x7f0d00ec;
    public static int layout_participants=0x7f0d00ed;

    private layout() {
    }
  }

  public static final class id {
    public static int action_comments=0x7f0a0049;
    public static int action_createPost_to_unsplashFragment=0x7f0a004c;
    public static int action_create_post=0x7f0a004d;
    public static int action_eventCalendarFragment_to_postDetailsFragment=0x7f0a0050;
    public static int action_eventListFragment_to_eventCalendarFragment=0x7f0a0051;
    public static int action_eventListFragment_to_postDetailsFragment=0x7f0a0052;
    public static int action_likes_list=0x7f0a008d;
    public static int action_newsFeedFragment_to_commentsFragment=0x7f0a0094;
    public static int action_push_post=0x7f0a0095;
    public static int action_push_post_comment=0x7f0a0096;
    public static int action_votes=0x7f0a009a;
    public static int answerCard=0x7f0a00b9;
    public static int answerInputLayout=0x7f0a00ba;
    public static int btnCancel=0x7f0a0103;
    public static int btnDelete=0x7f0a0105;
    public static int btnEdit=0x7f0a0107;
    public static int btnNext=0x7f0a010d;
    public static int btnReport=0x7f0a0110;
    public static int calendarEventDetailsFragment=0x7f0a0134;
    public static int cardView=0x7f0a013c;
    public static int categoriesRecycler=0x7f0a0147;
    public static int channelDetailFragment=0x7f0a0151;
    public static int channelFilterFragment=0x7f0a0152;
    public static int channels_layout=0x7f0a0153;
    public static int checkPollAnswer=0x7f0a015e;
    public static int checkboxPollAnswer=0x7f0a0160;
    public static int checkedTextView=0x7f0a0162;
    public static int commentsFragment=0x7f0a017e;
    public static int createPostFragment=0x7f0a01a6;
    public static int deeplinkEventById=0x7f0a01b5;
    public static int deeplinkEventCommentById=0x7f0a01b6;
    public static int deeplinkEventParticipantsById=0x7f0a01b7;
    public static int deeplinkNewEventById=0x7f0a01b8;
    public static int deeplinkPollById=0x7f0a01b9;
    public static int deeplinkPollCommentById=0x7f0a01ba;
    public static int dialogTitle=0x7f0a01cf;
    public static int discoverChannelsFragment=0x7f0a01da;
    public static int divider=0x7f0a01dd;
    public static int etAnswer=0x7f0a0213;
    public static int etNumberPrefix=0x7f0a0215;
    public static int etPhoneNumber=0x7f0a0216;
    public static int etSearchImages=0x7f0a0218;
    public static int eventCalendarFragment=0x7f0a0219;
    public static int eventListFragment=0x7f0a021a;
    public static int inputLayoutNumberPrefix=0x7f0a0308;
    public static int inputLayoutPhoneNumber=0x7f0a0309;
    public static int layoutParticipants=0x7f0a035b;
    public static int likesListFragment=0x7f0a0363;
    public static int linear=0x7f0a0366;
    public static int nav_newsfeed=0x7f0a03f6;
    public static int newCalendarEvent=0x7f0a0413;
    public static int newsFeedFragment=0x7f0a0416;
    public static int notificationsPermissionDialog=0x7f0a0426;
    public static int participants_block=0x7f0a044f;
    public static int phoneDialogFragment=0x7f0a045e;
    public static int postDetailsFragment=0x7f0a0479;
    public static int rvImages=0x7f0a04b8;
    public static int swipeRefreshLayout=0x7f0a052e;
    public static int toCalendarEventDetailsFragment=0x7f0a05a0;
    public static int toChannelDetail=0x7f0a05a1;
    public static int toChannelFilter=0x7f0a05a2;
    public static int toComments=0x7f0a05a3;
    public static int toCreatePost=0x7f0a05a5;
    public static int toDiscoverChannels=0x7f0a05a7;
    public static int toEventList=0x7f0a05a8;
    public static int toLikesList=0x7f0a05ac;
    public static int toNotificationsPermissionDialog=0x7f0a05ad;
    public static int toPhoneNumber=0x7f0a05af;
    public static int toPostDetailsFragment=0x7f0a05b0;
    public static int toTypeFilter=0x7f0a05b9;
    public static int tvAuthor=0x7f0a05d4;
    public static int tvPollAnswerPercentage=0x7f0a05dc;
    public static int twErrorMessage=0x7f0a05ea;
    public static int twPhoneTitle=0x7f0a05ed;
    public static int twSubtitle=0x7f0a05ee;
    public static int twTitle=0x7f0a05ef;
    public static int typeFilterFragment=0x7f0a05f0;
    public static int unsplashFragment=0x7f0a05f5;
    public static int viewAnswerPercents=0x7f0a05ff;
    public static int votesFragment=0x7f0a0614;

    private id() {
    }
  }

  public static final class dimen {
    public static int post_type_item_height=0x7f070437;
    public static int post_type_item_width=0x7f070438;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int add_24px = io.drasalio.drasalio2.R.drawable.add_24px;
    public static int ic_close = io.drasalio.drasalio2.R.drawable.ic_close;
    public static int badge_newsfeed_item=0x7f080089;
    public static int badge_newsfeed_no_image_item=0x7f08008a;
    public static int bg_rect_light_corners=0x7f08008f;
    public static int ic_pinned=0x7f080201;
    public static int drasalio_event_cover=0x7f080309;

    private drawable() {
    }
  }

  public static final class string {
    public static int button_add = io.drasalio.drasalio2.R.string.button_add;
    public static int remove_answer = io.drasalio.drasalio2.R.string.remove_answer;
    public static int title_discovery_channels = io.drasalio.drasalio2.R.string.title_discovery_channels;
    public static int button_skip = io.drasalio.drasalio2.R.string.button_skip;
    public static int button_notification_permission_accept = io.drasalio.drasalio2.R.string.button_notification_permission_accept;
    public static int ok = io.drasalio.drasalio2.R.string.ok;
    public static int warning = io.drasalio.drasalio2.R.string.warning;
    public static int owner_has_restricted_access_to_profile = io.drasalio.drasalio2.R.string.owner_has_restricted_access_to_profile;
    public static int poll_placeholder_open_answer = io.drasalio.drasalio2.R.string.poll_placeholder_open_answer;
    public static int title_follow_all = io.drasalio.drasalio2.R.string.title_follow_all;
    public static int action_channel_mandatory_understood = io.drasalio.drasalio2.R.string.action_channel_mandatory_understood;
    public static int button_done = io.drasalio.drasalio2.R.string.button_done;
    public static int accessing_non_public_profile=0x7f14001c;
    public static int alert_event_in_calendar_title=0x7f140030;
    public static int all_events=0x7f140031;
    public static int all_events_with_total=0x7f140032;
    public static int button_add_more_answer=0x7f14004b;
    public static int button_add_more_images=0x7f14004c;
    public static int button_add_photo=0x7f14004d;
    public static int button_apply_filter=0x7f140053;
    public static int button_apply_filters=0x7f140054;
    public static int button_change=0x7f14005d;
    public static int button_change_photo=0x7f14005e;
    public static int button_choose_image=0x7f140061;
    public static int button_clear_all=0x7f140062;
    public static int button_discover_channels=0x7f14006c;
    public static int button_dismiss=0x7f14006d;
    public static int button_dont_ask=0x7f140070;
    public static int button_filter=0x7f14007a;
    public static int button_follow=0x7f14007b;
    public static int button_follow_channel=0x7f14007c;
    public static int button_following=0x7f14007d;
    public static int button_full_capacity=0x7f14007e;
    public static int button_join_event=0x7f140089;
    public static int button_joined=0x7f14008b;
    public static int button_leave=0x7f14008c;
    public static int button_past_event=0x7f1400a3;
    public static int button_photo_search=0x7f1400a4;
    public static int button_publish=0x7f1400a7;
    public static int button_report=0x7f1400b1;
    public static int button_save=0x7f1400b7;
    public static int button_save_the_answers=0x7f1400b8;
    public static int button_see_votes=0x7f1400b9;
    public static int button_show_posts=0x7f1400c1;
    public static int button_start_voting=0x7f1400ce;
    public static int button_submit_answer=0x7f1400d1;
    public static int button_vote_submitted=0x7f1400de;
    public static int category_fun=0x7f1400eb;
    public static int description_channel_is_mandatory=0x7f14012a;
    public static int description_channel_mandatory_explanation=0x7f14012b;
    public static int description_notifications_permission_dialog=0x7f140138;
    public static int error_channel_not_found=0x7f140205;
    public static int error_channel_not_selected=0x7f140206;
    public static int error_comment_text_empty=0x7f140209;
    public static int error_description_empty=0x7f14020c;
    public static int error_description_loo_long=0x7f14020d;
    public static int error_end_before_start=0x7f140213;
    public static int error_event_before_now=0x7f140214;
    public static int error_images_empty=0x7f14021a;
    public static int error_location_not_selected=0x7f14021f;
    public static int error_max_capacity_incorrect=0x7f140220;
    public static int error_no_posts=0x7f140225;
    public static int error_notifications_permission_rejected=0x7f140228;
    public static int error_poll_answers_empty=0x7f140232;
    public static int error_title_empty=0x7f140238;
    public static int error_title_too_long=0x7f140239;
    public static int information=0x7f14029c;
    public static int joint_to_event=0x7f140469;
    public static int label_alert=0x7f140490;
    public static int label_announcements=0x7f140497;
    public static int label_answer=0x7f140498;
    public static int label_category=0x7f1404a5;
    public static int label_change_image=0x7f1404a9;
    public static int label_channels=0x7f1404aa;
    public static int label_create_post_type_description=0x7f1404b8;
    public static int label_date_end=0x7f1404bb;
    public static int label_date_repeat=0x7f1404bd;
    public static int label_date_repeat_day=0x7f1404be;
    public static int label_date_repeat_never=0x7f1404bf;
    public static int label_date_start=0x7f1404c0;
    public static int label_description=0x7f1404c4;
    public static int label_event=0x7f1404cb;
    public static int label_event_capacity=0x7f1404cc;
    public static int label_event_price=0x7f1404cd;
    public static int label_filter_all_categories=0x7f1404d1;
    public static int label_filter_following=0x7f1404d2;
    public static int label_filter_not_following=0x7f1404d3;
    public static int label_filter_not_following_categories=0x7f1404d4;
    public static int label_free=0x7f1404d6;
    public static int label_hours_ago=0x7f1404e2;
    public static int label_image=0x7f1404e3;
    public static int label_location=0x7f1404f7;
    public static int label_max_image_count_reached=0x7f1404fb;
    public static int label_maximum_capacity=0x7f1404fc;
    public static int label_min_ago=0x7f140502;
    public static int label_none=0x7f14050d;
    public static int label_notification_comments=0x7f140510;
    public static int label_notification_community=0x7f140511;
    public static int label_notification_events=0x7f140512;
    public static int label_notifications_disabled_channel=0x7f140515;
    public static int label_notifications_enabled_channel=0x7f140516;
    public static int label_paid=0x7f140526;
    public static int label_participants=0x7f140529;
    public static int label_pinned=0x7f140533;
    public static int label_poll_ended=0x7f140536;
    public static int label_poll_ends_at=0x7f140537;
    public static int label_poll_ends_tomorrow=0x7f140538;
    public static int label_poll_is_private=0x7f140539;
    public static int label_posts=0x7f14053b;
    public static int label_search=0x7f14054c;
    public static int label_select_channel=0x7f140550;
    public static int label_select_post_type=0x7f140551;
    public static int label_start_end_date=0x7f140562;
    public static int label_target=0x7f140564;
    public static int label_targeted_channel=0x7f140565;
    public static int label_text=0x7f14056b;
    public static int label_time_to=0x7f140572;
    public static int label_title=0x7f140574;
    public static int label_type_of_post=0x7f140576;
    public static int label_under_tenants=0x7f140577;
    public static int label_view_all_comments=0x7f14057e;
    public static int label_view_all_options=0x7f14057f;
    public static int label_write_a_comment=0x7f14058f;
    public static int label_write_your_answer=0x7f140590;
    public static int label_your_comment=0x7f140591;
    public static int liked_by=0x7f140594;
    public static int next_month=0x7f140674;
    public static int no_events=0x7f140678;
    public static int no_events_description=0x7f140679;
    public static int non_public_profile=0x7f14067c;
    public static int open_google_maps=0x7f140680;
    public static int open_maps=0x7f140681;
    public static int placeholder_search=0x7f1406a2;
    public static int placeholder_title=0x7f1406a3;
    public static int poll_multiple_answers_empty_error=0x7f1406d3;
    public static int poll_multiple_answers_label=0x7f1406d4;
    public static int poll_one_answer_label=0x7f1406d5;
    public static int post_type_announcement=0x7f1406d6;
    public static int post_type_poll=0x7f1406d7;
    public static int select_date=0x7f1406f6;
    public static int start_conversation=0x7f140711;
    public static int starts_at_x=0x7f140712;
    public static int success_add_post=0x7f140718;
    public static int text_can_users_write_open_answers=0x7f14072f;
    public static int text_hint_description=0x7f140737;
    public static int text_hint_title=0x7f140738;
    public static int text_pin_content=0x7f140744;
    public static int text_users_see_result=0x7f140750;
    public static int text_vote_more_then_one_answer=0x7f140751;
    public static int this_month=0x7f140752;
    public static int title_all_posts=0x7f140769;
    public static int title_all_tenants=0x7f14076b;
    public static int title_answers=0x7f14076d;
    public static int title_audience=0x7f140772;
    public static int title_basic_users=0x7f140774;
    public static int title_cancel_participation=0x7f14077a;
    public static int title_channel_mandatory_explanation=0x7f14077e;
    public static int title_channels=0x7f14077f;
    public static int title_comment_deleted=0x7f140784;
    public static int title_comment_reported_ok=0x7f140785;
    public static int title_comments=0x7f140786;
    public static int title_create_post=0x7f14078c;
    public static int title_delete_comment=0x7f140790;
    public static int title_edit_post=0x7f140797;
    public static int title_event=0x7f1407a1;
    public static int title_events=0x7f1407a2;
    public static int title_filters=0x7f1407a5;
    public static int title_free=0x7f1407a6;
    public static int title_need_camera_permission=0x7f1407cf;
    public static int title_newsfeed=0x7f1407d5;
    public static int title_no_comments=0x7f1407d8;
    public static int title_notifications_permission_dialog=0x7f1407db;
    public static int title_number_of_participants=0x7f1407dc;
    public static int title_open_answer=0x7f1407df;
    public static int title_polls=0x7f1407ed;
    public static int title_post=0x7f1407ee;
    public static int title_post_reported_ok=0x7f1407ef;
    public static int title_report_comment_why=0x7f1407f8;
    public static int title_report_reason_abusive_comments=0x7f1407f9;
    public static int title_report_reason_harassment_or_bullying=0x7f1407fa;
    public static int title_report_reason_inappropriate=0x7f1407fb;
    public static int title_report_reason_offensive=0x7f1407fc;
    public static int title_report_reason_posting_inappropriate_things=0x7f1407fd;
    public static int title_report_reason_violent=0x7f1407ff;
    public static int title_report_why=0x7f140800;
    public static int title_role_portfolio_manager=0x7f140803;
    public static int title_role_space_manager=0x7f140804;
    public static int title_select_event_time=0x7f140809;
    public static int title_select_post_date=0x7f14080a;
    public static int title_unsplash_search=0x7f140821;
    public static int title_votes=0x7f14082e;
    public static int total_number_of_likes=0x7f14083a;

    private string() {
    }
  }

  public static final class navigation {
    public static int nav_newsfeed=0x7f110012;

    private navigation() {
    }
  }

  private R() {
  }
}
