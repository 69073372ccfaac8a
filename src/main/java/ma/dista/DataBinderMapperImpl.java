/*
 * Maps layout ids and view tags to data-binding objects for the layouts listed here. A static
 * table turns each R.layout entry into a local number from 1 to 189. getDataBinder reads that
 * number, requires a tag on the root view, and picks one of four group methods by (number - 1) /
 * 50. Each group method checks the exact tag string and either builds the matching binding class
 * or throws. getLayoutId goes the other way, from tag string to layout id, and convertBrIdToString
 * turns a numeric variable id into its name, both through nested tables loaded on first use; the
 * local numbers, case labels and tag strings must be changed together.
 */
package ma.dista;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AadharBinding;
import app.databinding.ActionIconBinding;
import app.databinding.ActivityAssetDistanceBinding;
import app.databinding.ActivityChangeCameraBinding;
import app.databinding.ActivityCheckinV2Binding;
import app.databinding.ActivityContactBinding;
import app.databinding.ActivityDashBoardV2Binding;
import app.databinding.ActivityDistaWebViewBinding;
import app.databinding.ActivityFileSelectorBinding;
import app.databinding.ActivityGroupChatBinding;
import app.databinding.ActivityJobDetailBinding;
import app.databinding.ActivityJobsBinding;
import app.databinding.ActivityMatchThePairTableViewBinding;
import app.databinding.ActivityNotificationsBinding;
import app.databinding.ActivityPastTripsBinding;
import app.databinding.ActivityProfileBinding;
import app.databinding.ActivitySplashCustomerBinding;
import app.databinding.ActivityVerticalCalendarBinding;
import app.databinding.AgentLocationBinding;
import app.databinding.AlertIconBinding;
import app.databinding.AlternateCodeBinding;
import app.databinding.ArrowSectionBinding;
import app.databinding.AssetDistanceBinding;
import app.databinding.BarcodeScanBinding;
import app.databinding.BottomMenuBinding;
import app.databinding.BottomNavigationBinding;
import app.databinding.BottomSheetBinding;
import app.databinding.BottomSheetBinding2;
import app.databinding.ButtonContainerBinding2;
import app.databinding.ButtonsBinding;
import app.databinding.CameraBinding2;
import app.databinding.CameraPreferenceBinding;
import app.databinding.CaptchaFormBinding;
import app.databinding.CardListBinding2;
import app.databinding.CardStatsBinding;
import app.databinding.CashInHandBinding;
import app.databinding.CategoryListBinding;
import app.databinding.CellInfoBinding;
import app.databinding.ChangePasswordBinding2;
import app.databinding.ChartBinding4;
import app.databinding.ChartBinding6;
import app.databinding.ChartItemBinding;
import app.databinding.CheckInBinding;
import app.databinding.CheckinViewV2FragmentBinding;
import app.databinding.ClearMediaBinding;
import app.databinding.ClickableTextBinding;
import app.databinding.CompanyInfoBinding2;
import app.databinding.CompanySearchBinding;
import app.databinding.ContactItemBinding;
import app.databinding.ContainerBinding2;
import app.databinding.ContainerBinding3;
import app.databinding.ControllersBinding;
import app.databinding.CreateJobBinding;
import app.databinding.DashboardMenuBinding;
import app.databinding.DashboardRideBinding;
import app.databinding.DataListBinding;
import app.databinding.DialogDeclarationAndNoteBinding;
import app.databinding.DragItemBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.EntityListBinding;
import app.databinding.FieldInfoBinding2;
import app.databinding.FieldItemBinding;
import app.databinding.FormActionsBinding;
import app.databinding.FormFieldBinding2;
import app.databinding.FragmentAudioViewBinding;
import app.databinding.FragmentCalendarViewBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentContainerBinding2;
import app.databinding.FragmentJobStatusHistoryBinding;
import app.databinding.FragmentSamlBasedLoginBinding;
import app.databinding.FragmentShareButtonViewBinding;
import app.databinding.FragmetJobDetailBinding;
import app.databinding.FrameBinding4;
import app.databinding.GroupChartBinding;
import app.databinding.HeaderDataListBinding;
import app.databinding.HelpCardBinding;
import app.databinding.HelpTextBinding;
import app.databinding.HourGlassTripBinding;
import app.databinding.ImageViewBinding;
import app.databinding.ItemBinding;
import app.databinding.ItemContactBinding;
import app.databinding.ItemIconSearchViewBinding;
import app.databinding.ItemIconTextBinding;
import app.databinding.ItemJobfilterParentBinding;
import app.databinding.ItemNotificationBinding;
import app.databinding.ItemReportLinechartViewBinding;
import app.databinding.ItemRouteEndTripBinding;
import app.databinding.ItemSurveyFormsBinding;
import app.databinding.ItemWallsInfoBinding;
import app.databinding.JobActionsBinding;
import app.databinding.JobActionsBinding2;
import app.databinding.JobAlertBinding;
import app.databinding.JobCardBinding;
import app.databinding.JobDetailBinding;
import app.databinding.JobDetailsBinding;
import app.databinding.JobInfoAlertsBinding;
import app.databinding.JobItemBinding;
import app.databinding.JobMapActionsBinding;
import app.databinding.JobSectionsBinding;
import app.databinding.JobSelectionBinding;
import app.databinding.JobStateBinding;
import app.databinding.JobStatusBinding;
import app.databinding.JobStatusBinding3;
import app.databinding.JobsFilterBinding;
import app.databinding.JobsListBinding2;
import app.databinding.JobsMapBinding;
import app.databinding.LanguageItemBinding;
import app.databinding.LanguageItemBinding3;
import app.databinding.LayDropDownItemBinding;
import app.databinding.LayoutBottomSheetBinding;
import app.databinding.LayoutDashboardRideDrawerContentBinding;
import app.databinding.LayoutExpandableViewBinding;
import app.databinding.LayoutTripCheckinBinding;
import app.databinding.LeaderboardBinding2;
import app.databinding.LoginBrandingBinding;
import app.databinding.LoginFormBinding;
import app.databinding.LoginFormBinding2;
import app.databinding.LoginViewV3FragmentBinding;
import app.databinding.MapFragmentHolderBinding;
import app.databinding.MapViewBinding;
import app.databinding.MarqueeBinding;
import app.databinding.MonthCalendarBinding;
import app.databinding.NameItemBinding;
import app.databinding.NavParentBinding2;
import app.databinding.NearbyMapBinding2;
import app.databinding.NoJobsBinding;
import app.databinding.NoReportsBinding;
import app.databinding.NotificationActionBinding;
import app.databinding.OtpVerificationBinding;
import app.databinding.PdfViewBinding2;
import app.databinding.PieChartBinding2;
import app.databinding.PoiMapViewBinding;
import app.databinding.PopupItemBinding;
import app.databinding.ProgressContentBinding;
import app.databinding.ProgressFrameBinding;
import app.databinding.RadioItemBinding2;
import app.databinding.ReasonsBinding;
import app.databinding.RecipientsListBinding;
import app.databinding.ReconciliationChildBinding;
import app.databinding.ReconciliationDetailsBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RecyclerDataBinding;
import app.databinding.ReminderFormBinding;
import app.databinding.ReportListBinding;
import app.databinding.ReportViewBinding;
import app.databinding.ReportsBinding;
import app.databinding.ResetPasswordBinding2;
import app.databinding.RideDashboardBottomMenuBinding;
import app.databinding.RoutePointBinding;
import app.databinding.ScrollListBinding;
import app.databinding.SearchCategoryBinding;
import app.databinding.SearchFilterBinding;
import app.databinding.SearchFilterBinding3;
import app.databinding.SearchFilterBinding5;
import app.databinding.SearchFilterBinding6;
import app.databinding.SearchFilterBinding9;
import app.databinding.SearchSectionsBinding;
import app.databinding.SectionBinding;
import app.databinding.SectionButtonBinding2;
import app.databinding.SectionListBinding2;
import app.databinding.SectionListBinding3;
import app.databinding.SectionListBinding4;
import app.databinding.SectionListBinding5;
import app.databinding.SectionsBinding;
import app.databinding.SectionsBinding2;
import app.databinding.SectionsBinding3;
import app.databinding.SectionsCardBinding;
import app.databinding.SectionsNoDataBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsScreenBinding;
import app.databinding.SimpleBinding;
import app.databinding.SingleButtonBinding;
import app.databinding.SocialLoginBinding;
import app.databinding.SocialMediaLoginFragmentBinding;
import app.databinding.StatusIconBinding;
import app.databinding.StatusMessageBinding;
import app.databinding.SummaryBinding;
import app.databinding.SurveyFormItemBinding;
import app.databinding.SurveyFormsBinding;
import app.databinding.SurveyItemBinding;
import app.databinding.TemplateListBinding;
import app.databinding.TextNumberBinding;
import app.databinding.TimelineBinding;
import app.databinding.TitleValueItemBinding;
import app.databinding.ToolbarRecyclerBinding;
import app.databinding.TripItemBinding;
import app.databinding.TripItemBinding2;
import app.databinding.TripStatusBinding;
import app.databinding.VideoBinding2;
import app.databinding.WebViewBinding;

/**
 * Extends the androidx DataBinderMapper so the binding runtime can ask it for bindings by layout
 * id or by tag. It has no instance fields: every lookup reads the static tables below, so any
 * instance behaves like any other and its methods can be called in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as an id this mapper does not handle. The numbers run without gaps up
   * to 189 in the order of the table below. getDataBinder chooses a group method from the number
   * alone, so renumbering any constant also decides which group method must hold its case.
   */
  private static final int LAYOUT_ACTIVITYAGENTLOCATION = 1;

  /**
   * Each constant is used in two places: as the value stored against its R.layout entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, and as a case label in one group method. If the number is changed
   * without moving the case to the group that (number - 1) / 50 selects, that group's switch
   * matches nothing and the layout silently yields null.
   */
  private static final int LAYOUT_ACTIVITYALTERNATECODES = 2;

  private static final int LAYOUT_ACTIVITYASSETDISTANCE = 3;

  private static final int LAYOUT_ACTIVITYAUTHENTICATE = 4;

  private static final int LAYOUT_ACTIVITYBOTTOMSHEET = 5;

  private static final int LAYOUT_ACTIVITYCALENDAR = 6;

  private static final int LAYOUT_ACTIVITYCAMERA = 7;

  private static final int LAYOUT_ACTIVITYCASHINHAND = 8;

  private static final int LAYOUT_ACTIVITYCHANGECAMERA = 9;

  private static final int LAYOUT_ACTIVITYCHANGELANG = 10;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 11;

  private static final int LAYOUT_ACTIVITYCHATRECIPIANTS = 12;

  /**
   * 13 and 14 below are two separate check-in layouts, each with its own tag and its own binding
   * class, so a change to one does not carry over to the other.
   */
  private static final int LAYOUT_ACTIVITYCHECKIN = 13;

  private static final int LAYOUT_ACTIVITYCHECKINV2 = 14;

  private static final int LAYOUT_ACTIVITYCLIENTDISCOVERY = 15;

  private static final int LAYOUT_ACTIVITYCOMPANYLIST = 16;

  private static final int LAYOUT_ACTIVITYCONTACT = 17;

  private static final int LAYOUT_ACTIVITYCREATEJOB = 18;

  private static final int LAYOUT_ACTIVITYDASHBOARDV2 = 19;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 20;

  private static final int LAYOUT_ACTIVITYDISTACHATBOT = 21;

  private static final int LAYOUT_ACTIVITYDISTAWEBVIEW = 22;

  private static final int LAYOUT_ACTIVITYDYNAMICFORM = 23;

  private static final int LAYOUT_ACTIVITYDYNAMICFORMMAIN = 24;

  private static final int LAYOUT_ACTIVITYENTITYSELECTION = 25;

  private static final int LAYOUT_ACTIVITYFILEREADER = 26;

  private static final int LAYOUT_ACTIVITYFILESELECTOR = 27;

  private static final int LAYOUT_ACTIVITYFINGERPRINTSCAN = 28;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 29;

  private static final int LAYOUT_ACTIVITYGROUPCHAT = 30;

  private static final int LAYOUT_ACTIVITYINPUTRENDER = 31;

  private static final int LAYOUT_ACTIVITYJOBDETAIL = 32;

  private static final int LAYOUT_ACTIVITYJOBRESCHEDULE = 33;

  private static final int LAYOUT_ACTIVITYJOBSTATUSHISTORY = 34;

  private static final int LAYOUT_ACTIVITYJOBS = 35;

  private static final int LAYOUT_ACTIVITYLEADERBOARD = 36;

  private static final int LAYOUT_ACTIVITYLEADERBOARDACTIVITY = 37;

  private static final int LAYOUT_ACTIVITYLOGINV2 = 38;

  private static final int LAYOUT_ACTIVITYMACROTRACKING = 39;

  private static final int LAYOUT_ACTIVITYMATCHTHEPAIRTABLEVIEW = 40;

  private static final int LAYOUT_ACTIVITYNEARBYMAPSVIEW = 41;

  private static final int LAYOUT_ACTIVITYNEARBYMAPS = 42;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 43;

  private static final int LAYOUT_ACTIVITYOUTPUTRENDER = 44;

  private static final int LAYOUT_ACTIVITYPASTTRIPS = 45;

  private static final int LAYOUT_ACTIVITYPOIMAPVIEW = 46;

  private static final int LAYOUT_ACTIVITYPOITEMPLATESELECTION = 47;

  private static final int LAYOUT_ACTIVITYPROFILE = 48;

  private static final int LAYOUT_ACTIVITYREPORTS = 49;

  /**
   * 50 is the last number in the first group: (50 - 1) / 50 = 0, so this layout is handled by
   * bindFirstGroup, where its case is the final one.
   */
  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 50;

  /**
   * 51 opens the second group: (51 - 1) / 50 = 1 routes it to bindSecondGroup. Inserting a new
   * constant anywhere before this one pushes it to 52 and shifts every later number, so all four
   * group boundaries must be checked again after any insertion.
   */
  private static final int LAYOUT_ACTIVITYRIDEDASHBOARD = 51;

  private static final int LAYOUT_ACTIVITYSEARCHENTITY = 52;

  private static final int LAYOUT_ACTIVITYSEARCHENTITYITEM = 53;

  private static final int LAYOUT_ACTIVITYSEARCHFILTER = 54;

  private static final int LAYOUT_ACTIVITYSETTINGS = 55;

  private static final int LAYOUT_ACTIVITYSPLASHCUSTOMER = 56;

  private static final int LAYOUT_ACTIVITYSURVEYFORMSLIST = 57;

  private static final int LAYOUT_ACTIVITYSYNCSTATUS = 58;

  private static final int LAYOUT_ACTIVITYTEMPLATEVIEW = 59;

  private static final int LAYOUT_ACTIVITYTRIPCHECKIN = 60;

  private static final int LAYOUT_ACTIVITYVERTICALCALENDAR = 61;

  private static final int LAYOUT_ADDITIONALDETAILSACTIVITY = 62;

  private static final int LAYOUT_AUTHAADHARFRAGMENT = 63;

  private static final int LAYOUT_AUTHOTPFRAGMENT = 64;

  private static final int LAYOUT_BARCODEGENERATORACTIVITY = 65;

  private static final int LAYOUT_BARCODEGENERATORFRAGMENT = 66;

  private static final int LAYOUT_CAMERAPICKERLAYOUT = 67;

  private static final int LAYOUT_CAPTCHAFRAGMENT = 68;

  private static final int LAYOUT_CHECKINVIEWV2FRAGMENT = 69;

  private static final int LAYOUT_CUSTOMITEMLAYOUT = 70;

  private static final int LAYOUT_DATAHOLDERFRAGMENT = 71;

  private static final int LAYOUT_DEMO = 72;

  private static final int LAYOUT_DIALOGAPPDATACLEAR = 73;

  private static final int LAYOUT_DIALOGDECLARATIONANDNOTE = 74;

  private static final int LAYOUT_DIALOGHELPTEXT = 75;

  private static final int LAYOUT_DIALOGJOBFINISHREASON = 76;

  private static final int LAYOUT_DIALOGSUBTASKACTIONCONFIRMATION = 77;

  private static final int LAYOUT_FORMCHEQUEVIEW = 78;

  private static final int LAYOUT_FORMCUSTOMVIEW = 79;

  private static final int LAYOUT_FRAGMENTADDITIONALDETAILS = 80;

  private static final int LAYOUT_FRAGMENTAUDIOVIEW = 81;

  private static final int LAYOUT_FRAGMENTCALENDARVIEW = 82;

  private static final int LAYOUT_FRAGMENTDAYVIEW = 83;

  private static final int LAYOUT_FRAGMENTDYNAMICFORM = 84;

  private static final int LAYOUT_FRAGMENTIMAGEVIEW = 85;

  private static final int LAYOUT_FRAGMENTJOBSTATUSBUTTON = 86;

  private static final int LAYOUT_FRAGMENTJOBSTATUSHISTORY = 87;

  private static final int LAYOUT_FRAGMENTLISTINGREPORTS = 88;

  private static final int LAYOUT_FRAGMENTMONTHVIEW = 89;

  private static final int LAYOUT_FRAGMENTMOREOPTION = 90;

  private static final int LAYOUT_FRAGMENTPDFRENDER = 91;

  private static final int LAYOUT_FRAGMENTREPORTS = 92;

  private static final int LAYOUT_FRAGMENTREPORTSORIENTATION = 93;

  private static final int LAYOUT_FRAGMENTSAMLBASEDLOGIN = 94;

  private static final int LAYOUT_FRAGMENTSHAREBUTTONVIEW = 95;

  private static final int LAYOUT_FRAGMENTTASKDATA = 96;

  private static final int LAYOUT_FRAGMENTTASKSTATUSACTION = 97;

  private static final int LAYOUT_FRAGMENTVIDEOVIEW = 98;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 99;

  /**
   * 100 closes the second group, since (100 - 1) / 50 = 1; its case is the last one in
   * bindSecondGroup.
   */
  private static final int LAYOUT_FRAGMETJOBDETAIL = 100;

  /**
   * 101 is the first number for bindThirdGroup, because (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMADDITIONLAYOUT = 101;

  private static final int LAYOUT_ITEMALERTS = 102;

  private static final int LAYOUT_ITEMALTERNATECODE = 103;

  private static final int LAYOUT_ITEMASSETDISTANCE = 104;

  private static final int LAYOUT_ITEMBFJOBCARD = 105;

  private static final int LAYOUT_ITEMCOMPANYINFO = 106;

  private static final int LAYOUT_ITEMCONTACT = 107;

  private static final int LAYOUT_ITEMDATESEARCHVIEW = 108;

  private static final int LAYOUT_ITEMDRAWERCONTENT = 109;

  private static final int LAYOUT_ITEMDROPDOWNSEARCHVIEW = 110;

  private static final int LAYOUT_ITEMDYNAMICJOB = 111;

  private static final int LAYOUT_ITEMENTITY = 112;

  private static final int LAYOUT_ITEMICONSEARCHVIEW = 113;

  private static final int LAYOUT_ITEMINFODRAWERCONTENTCHILD = 114;

  private static final int LAYOUT_ITEMINFODRAWERCONTENTPARENT = 115;

  private static final int LAYOUT_ITEMJOBACTION = 116;

  private static final int LAYOUT_ITEMJOBCARD = 117;

  private static final int LAYOUT_ITEMJOBCARDNEARBY = 118;

  private static final int LAYOUT_ITEMJOBFILTER = 119;

  private static final int LAYOUT_ITEMJOBFILTERPARENT = 120;

  private static final int LAYOUT_ITEMLEADERBOARD = 121;

  private static final int LAYOUT_ITEMLISTVIEWWITHSEARCHVIEW = 122;

  private static final int LAYOUT_ITEMMOREOPTION = 123;

  private static final int LAYOUT_ITEMNEARBYPOINTSCARD = 124;

  private static final int LAYOUT_ITEMNOTIFICATION = 125;

  private static final int LAYOUT_ITEMNOTIFICATIONACTION = 126;

  private static final int LAYOUT_ITEMPEERLEADERBOARD = 127;

  private static final int LAYOUT_ITEMPOPUP = 128;

  private static final int LAYOUT_ITEMREPORTBARCHARTVIEW = 129;

  private static final int LAYOUT_ITEMREPORTCATEGORY = 130;

  private static final int LAYOUT_ITEMREPORTGROUPBARCHARTVIEW = 131;

  private static final int LAYOUT_ITEMREPORTHORIZONTALBARCHARTVIEW = 132;

  private static final int LAYOUT_ITEMREPORTLINECHARTVIEW = 133;

  private static final int LAYOUT_ITEMREPORTMARQUEETEXTVIEW = 134;

  private static final int LAYOUT_ITEMREPORTMULTILINECHARTVIEW = 135;

  private static final int LAYOUT_ITEMREPORTPIECHARTVIEW = 136;

  private static final int LAYOUT_ITEMREPORTRECYCLERVIEW = 137;

  private static final int LAYOUT_ITEMROUTE = 138;

  private static final int LAYOUT_ITEMROUTEENDTRIP = 139;

  private static final int LAYOUT_ITEMSECTIONBUTTON = 140;

  private static final int LAYOUT_ITEMSIGMAPASSENGERS = 141;

  private static final int LAYOUT_ITEMSIMPLESEARCHVIEW = 142;

  private static final int LAYOUT_ITEMSOCIALMEDIALOGIN = 143;

  private static final int LAYOUT_ITEMSUBTASKSHORTDESC = 144;

  private static final int LAYOUT_ITEMSUMMARYVIEWIMAGETEXT = 145;

  private static final int LAYOUT_ITEMSURVEYFORMS = 146;

  private static final int LAYOUT_ITEMSYNCSTATUS = 147;

  private static final int LAYOUT_ITEMTEMPLATE = 148;

  private static final int LAYOUT_ITEMTWOSTEPCHILD = 149;

  /**
   * 150 is the last number of the third group, (150 - 1) / 50 = 2, matching the final case of
   * bindThirdGroup.
   */
  private static final int LAYOUT_ITEMTWOSTEPCHILDDISTA = 150;

  /**
   * 151 starts the fourth group: (151 - 1) / 50 = 3, so this and every later constant up to 189
   * are cased in bindFourthGroup.
   */
  private static final int LAYOUT_ITEMTWOSTEPPARENT = 151;

  private static final int LAYOUT_ITEMWALLSINFO = 152;

  private static final int LAYOUT_ITEMSCHANGELANG = 153;

  private static final int LAYOUT_JOBFILTERACTIVITY = 154;

  private static final int LAYOUT_LABELFIELDCONTROLLERHORIZONTAL = 155;

  private static final int LAYOUT_LABELFIELDCONTROLLERVERTICAL = 156;

  private static final int LAYOUT_LAYDATAHOLDERITEM = 157;

  private static final int LAYOUT_LAYDROPDOWNITEM = 158;

  private static final int LAYOUT_LAYDYNAMICRV = 159;

  private static final int LAYOUT_LAYLEADERBOARDTITLEVALUE = 160;

  private static final int LAYOUT_LAYOUTADWALLZJOBDETAIL = 161;

  private static final int LAYOUT_LAYOUTALERTS = 162;

  private static final int LAYOUT_LAYOUTAPPSETTINGS = 163;

  private static final int LAYOUT_LAYOUTBOTTOMSHEET = 164;

  private static final int LAYOUT_LAYOUTCALLNAVACTION = 165;

  private static final int LAYOUT_LAYOUTCATEGORYLIST = 166;

  private static final int LAYOUT_LAYOUTCHANGECAMERA = 167;

  private static final int LAYOUT_LAYOUTCHANGELANGAUGE = 168;

  private static final int LAYOUT_LAYOUTCUSTOMINFOWINDOW = 169;

  private static final int LAYOUT_LAYOUTDASHBOARDMAINRIDECONTENT = 170;

  private static final int LAYOUT_LAYOUTDASHBOARDRIDEDRAWERCONTENT = 171;

  private static final int LAYOUT_LAYOUTDASHBOARDRIDESIDEMENU = 172;

  private static final int LAYOUT_LAYOUTDASHBOARDRIDETOOLBAR = 173;

  /**
   * This one number covers two tag variants, the plain layout and the layout-sw600dp one, and
   * bindFourthGroup builds a different binding class for each. Both variants share one R.layout
   * entry here, which is why InnerLayoutIdLookup holds one more entry than this table.
   */
  private static final int LAYOUT_LAYOUTDASHBOARDSIDEMENUITEM = 174;

  private static final int LAYOUT_LAYOUTDELETEVIEW = 175;

  private static final int LAYOUT_LAYOUTEXPANDABLEVIEW = 176;

  private static final int LAYOUT_LAYOUTMATCHPAIRDRAGABLECARDVIEW = 177;

  private static final int LAYOUT_LAYOUTMATCHPAIRUNDRAGABLECARDVIEW = 178;

  private static final int LAYOUT_LAYOUTNODATAVIEW = 179;

  private static final int LAYOUT_LAYOUTREPORTQUESTION = 180;

  private static final int LAYOUT_LAYOUTRIDEDASHBOARDBOTTOMMENU = 181;

  private static final int LAYOUT_LAYOUTSTARTTRIP = 182;

  private static final int LAYOUT_LAYOUTTASKINFORMATIONBOTTOMSHEET = 183;

  private static final int LAYOUT_LAYOUTTRIPCHECKIN = 184;

  private static final int LAYOUT_LOGINVIEWFRAGMENT = 185;

  private static final int LAYOUT_LOGINVIEWV3FRAGMENT = 186;

  private static final int LAYOUT_NEARBYMAPSVIEWFRAGMENT = 187;

  private static final int LAYOUT_SEARCHFILTERFRAGMENT = 188;

  /**
   * 189 is the highest number, and (189 - 1) / 50 = 3. A constant of 201 would give (201 - 1) / 50
   * = 4, for which getDataBinder has no case, so once the count passes 200 a fifth group method
   * and a matching case are needed.
   */
  private static final int LAYOUT_SOCIALMEDIALOGINFRAGMENT = 189;

  /**
   * Maps each R.layout entry to its local number. The initial capacity of 189 equals the number of
   * put calls in the static block, so the array does not grow while it is filled. Looking up an id
   * that was never put here returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(189);

  static {
    // Filled once while the class is initialised, before any method can read the table. The order
    // of the puts does not affect lookups, but keeping it the same as the constant order makes a
    // missing or swapped entry easy to spot.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agent_location, LAYOUT_ACTIVITYAGENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alternate_codes, LAYOUT_ACTIVITYALTERNATECODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asset_distance, LAYOUT_ACTIVITYASSETDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authenticate, LAYOUT_ACTIVITYAUTHENTICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottom_sheet, LAYOUT_ACTIVITYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar, LAYOUT_ACTIVITYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_in_hand, LAYOUT_ACTIVITYCASHINHAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_camera, LAYOUT_ACTIVITYCHANGECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_lang, LAYOUT_ACTIVITYCHANGELANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    // The key here, the tag literal in bindFirstGroup and the key in InnerLayoutIdLookup all spell
    // the layout name the same way; changing any one of them alone breaks either dispatch or the
    // reverse lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_recipiants, LAYOUT_ACTIVITYCHATRECIPIANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkin, LAYOUT_ACTIVITYCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkin_v2, LAYOUT_ACTIVITYCHECKINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_discovery, LAYOUT_ACTIVITYCLIENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_list, LAYOUT_ACTIVITYCOMPANYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_job, LAYOUT_ACTIVITYCREATEJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dash_board_v2, LAYOUT_ACTIVITYDASHBOARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dista_chat_bot, LAYOUT_ACTIVITYDISTACHATBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dista_web_view, LAYOUT_ACTIVITYDISTAWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_form, LAYOUT_ACTIVITYDYNAMICFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_form_main, LAYOUT_ACTIVITYDYNAMICFORMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_entity_selection, LAYOUT_ACTIVITYENTITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_reader, LAYOUT_ACTIVITYFILEREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_selector, LAYOUT_ACTIVITYFILESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fingerprint_scan, LAYOUT_ACTIVITYFINGERPRINTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_chat, LAYOUT_ACTIVITYGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_render, LAYOUT_ACTIVITYINPUTRENDER);
    // activity_job_detail receives 32, and (32 - 1) / 50 = 0, so its binding comes from
    // bindFirstGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_detail, LAYOUT_ACTIVITYJOBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_reschedule, LAYOUT_ACTIVITYJOBRESCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_status_history, LAYOUT_ACTIVITYJOBSTATUSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jobs, LAYOUT_ACTIVITYJOBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leaderboard, LAYOUT_ACTIVITYLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leaderboard_activity, LAYOUT_ACTIVITYLEADERBOARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_v2, LAYOUT_ACTIVITYLOGINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_macro_tracking, LAYOUT_ACTIVITYMACROTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_the_pair_table_view, LAYOUT_ACTIVITYMATCHTHEPAIRTABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_near_by_maps_view, LAYOUT_ACTIVITYNEARBYMAPSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_maps, LAYOUT_ACTIVITYNEARBYMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_output_render, LAYOUT_ACTIVITYOUTPUTRENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_past_trips, LAYOUT_ACTIVITYPASTTRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_map_view, LAYOUT_ACTIVITYPOIMAPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_template_selection, LAYOUT_ACTIVITYPOITEMPLATESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reports, LAYOUT_ACTIVITYREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ride_dashboard, LAYOUT_ACTIVITYRIDEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_entity, LAYOUT_ACTIVITYSEARCHENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_entity_item, LAYOUT_ACTIVITYSEARCHENTITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_filter, LAYOUT_ACTIVITYSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_customer, LAYOUT_ACTIVITYSPLASHCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_survey_forms_list, LAYOUT_ACTIVITYSURVEYFORMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sync_status, LAYOUT_ACTIVITYSYNCSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_view, LAYOUT_ACTIVITYTEMPLATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_checkin, LAYOUT_ACTIVITYTRIPCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vertical_calendar, LAYOUT_ACTIVITYVERTICALCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_details_activity, LAYOUT_ADDITIONALDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_aadhar_fragment, LAYOUT_AUTHAADHARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_otp_fragment, LAYOUT_AUTHOTPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.barcode_generator_activity, LAYOUT_BARCODEGENERATORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.barcode_generator_fragment, LAYOUT_BARCODEGENERATORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_picker_layout, LAYOUT_CAMERAPICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.captcha_fragment, LAYOUT_CAPTCHAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_view_v2_fragment, LAYOUT_CHECKINVIEWV2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_item_layout, LAYOUT_CUSTOMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_holder_fragment, LAYOUT_DATAHOLDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.demo, LAYOUT_DEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_data_clear, LAYOUT_DIALOGAPPDATACLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_declaration_and_note, LAYOUT_DIALOGDECLARATIONANDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_help_text, LAYOUT_DIALOGHELPTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_job_finish_reason, LAYOUT_DIALOGJOBFINISHREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sub_task_action_confirmation, LAYOUT_DIALOGSUBTASKACTIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_cheque_view, LAYOUT_FORMCHEQUEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_custom_view, LAYOUT_FORMCUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_additional_details, LAYOUT_FRAGMENTADDITIONALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_view, LAYOUT_FRAGMENTAUDIOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_view, LAYOUT_FRAGMENTCALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_view, LAYOUT_FRAGMENTDAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_form, LAYOUT_FRAGMENTDYNAMICFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_view, LAYOUT_FRAGMENTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_status_button, LAYOUT_FRAGMENTJOBSTATUSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_status_history, LAYOUT_FRAGMENTJOBSTATUSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listing_reports, LAYOUT_FRAGMENTLISTINGREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_month_view, LAYOUT_FRAGMENTMONTHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_option, LAYOUT_FRAGMENTMOREOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_render, LAYOUT_FRAGMENTPDFRENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports_orientation, LAYOUT_FRAGMENTREPORTSORIENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saml_based_login, LAYOUT_FRAGMENTSAMLBASEDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_button_view, LAYOUT_FRAGMENTSHAREBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_data, LAYOUT_FRAGMENTTASKDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_status_action, LAYOUT_FRAGMENTTASKSTATUSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_view, LAYOUT_FRAGMENTVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmet_job_detail, LAYOUT_FRAGMETJOBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_addition_layout, LAYOUT_ITEMADDITIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alerts, LAYOUT_ITEMALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alternate_code, LAYOUT_ITEMALTERNATECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_asset_distance, LAYOUT_ITEMASSETDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bf_job_card, LAYOUT_ITEMBFJOBCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_company_info, LAYOUT_ITEMCOMPANYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_search_view, LAYOUT_ITEMDATESEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer_content, LAYOUT_ITEMDRAWERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dropdown_search_view, LAYOUT_ITEMDROPDOWNSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_job, LAYOUT_ITEMDYNAMICJOB);
    // item_entity receives 112, and (112 - 1) / 50 = 2, so getDataBinder sends it to
    // bindThirdGroup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_entity, LAYOUT_ITEMENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_search_view, LAYOUT_ITEMICONSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_drawer_content_child, LAYOUT_ITEMINFODRAWERCONTENTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_drawer_content_parent, LAYOUT_ITEMINFODRAWERCONTENTPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_job_action, LAYOUT_ITEMJOBACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_job_card, LAYOUT_ITEMJOBCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_job_card_nearby, LAYOUT_ITEMJOBCARDNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_job_filter, LAYOUT_ITEMJOBFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jobfilter_parent, LAYOUT_ITEMJOBFILTERPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard, LAYOUT_ITEMLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_listview_with_search_view, LAYOUT_ITEMLISTVIEWWITHSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_option, LAYOUT_ITEMMOREOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby_points_card, LAYOUT_ITEMNEARBYPOINTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_action, LAYOUT_ITEMNOTIFICATIONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_peer_leaderboard, LAYOUT_ITEMPEERLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup, LAYOUT_ITEMPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_barchart_view, LAYOUT_ITEMREPORTBARCHARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_category, LAYOUT_ITEMREPORTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_group_bar_chart_view, LAYOUT_ITEMREPORTGROUPBARCHARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_horizontalbarchart_view, LAYOUT_ITEMREPORTHORIZONTALBARCHARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_linechart_view, LAYOUT_ITEMREPORTLINECHARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_marquee_text_view, LAYOUT_ITEMREPORTMARQUEETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_multi_line_chart_view, LAYOUT_ITEMREPORTMULTILINECHARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_piechart_view, LAYOUT_ITEMREPORTPIECHARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_recycler_view, LAYOUT_ITEMREPORTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_route, LAYOUT_ITEMROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_route_end_trip, LAYOUT_ITEMROUTEENDTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_section_button, LAYOUT_ITEMSECTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sigma_passengers, LAYOUT_ITEMSIGMAPASSENGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_search_view, LAYOUT_ITEMSIMPLESEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_media_login, LAYOUT_ITEMSOCIALMEDIALOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_task_short_desc, LAYOUT_ITEMSUBTASKSHORTDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary_view_image_text, LAYOUT_ITEMSUMMARYVIEWIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_forms, LAYOUT_ITEMSURVEYFORMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sync_status, LAYOUT_ITEMSYNCSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template, LAYOUT_ITEMTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_step_child, LAYOUT_ITEMTWOSTEPCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_step_child_dista, LAYOUT_ITEMTWOSTEPCHILDDISTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_two_step_parent, LAYOUT_ITEMTWOSTEPPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_walls_info, LAYOUT_ITEMWALLSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_change_lang, LAYOUT_ITEMSCHANGELANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_filter_activity, LAYOUT_JOBFILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_field_controller_horizontal, LAYOUT_LABELFIELDCONTROLLERHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_field_controller_vertical, LAYOUT_LABELFIELDCONTROLLERVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_dataholder_item, LAYOUT_LAYDATAHOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_drop_down_item, LAYOUT_LAYDROPDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_dynamic_rv, LAYOUT_LAYDYNAMICRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_leaderboard_title_value, LAYOUT_LAYLEADERBOARDTITLEVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adwallz_job_detail, LAYOUT_LAYOUTADWALLZJOBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alerts, LAYOUT_LAYOUTALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_settings, LAYOUT_LAYOUTAPPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_sheet, LAYOUT_LAYOUTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_call_nav_action, LAYOUT_LAYOUTCALLNAVACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_category_list, LAYOUT_LAYOUTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_change_camera, LAYOUT_LAYOUTCHANGECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_change_langauge, LAYOUT_LAYOUTCHANGELANGAUGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_infowindow, LAYOUT_LAYOUTCUSTOMINFOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_main_ride_content, LAYOUT_LAYOUTDASHBOARDMAINRIDECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_ride_drawer_content, LAYOUT_LAYOUTDASHBOARDRIDEDRAWERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_ride_side_menu, LAYOUT_LAYOUTDASHBOARDRIDESIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_ride_toolbar, LAYOUT_LAYOUTDASHBOARDRIDETOOLBAR);
    // Only one put exists for this layout even though two tag variants are accepted for it; the
    // tag, not the layout id, decides between the two binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_side_menu_item, LAYOUT_LAYOUTDASHBOARDSIDEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delete_view, LAYOUT_LAYOUTDELETEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expandable_view, LAYOUT_LAYOUTEXPANDABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_match_pair_dragable_card_view, LAYOUT_LAYOUTMATCHPAIRDRAGABLECARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_match_pair_undragable_card_view, LAYOUT_LAYOUTMATCHPAIRUNDRAGABLECARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_data_view, LAYOUT_LAYOUTNODATAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_report_question, LAYOUT_LAYOUTREPORTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ride_dashboard_bottom_menu, LAYOUT_LAYOUTRIDEDASHBOARDBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_start_trip, LAYOUT_LAYOUTSTARTTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_information_bottom_sheet, LAYOUT_LAYOUTTASKINFORMATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trip_checkin, LAYOUT_LAYOUTTRIPCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_view_fragment, LAYOUT_LOGINVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_view_v3_fragment, LAYOUT_LOGINVIEWV3FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nearby_maps_view_fragment, LAYOUT_NEARBYMAPSVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filter_fragment, LAYOUT_SEARCHFILTERFRAGMENT);
    // The last put gives 189, matching the highest constant and the capacity of 189 given to the
    // array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_media_login_fragment, LAYOUT_SOCIALMEDIALOGINFRAGMENT);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case compares the exact tag string and then
   * either returns a new binding built on the given view or throws, so control never falls through
   * into the next case. The string literal is on the left of equals, so a tag that is not a String
   * simply fails the test and reaches the throw instead of raising a cast or null error.
   */
  private ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // There is no default branch: a number outside 1 to 50 skips every case and reaches the null
    // return at the end.
    switch(localizedLayoutId) {
      // 1 is the lowest local number any layout can have; 0 is reserved for unknown ids, so no
      // case label in any group method is 0.
      case  LAYOUT_ACTIVITYAGENTLOCATION: {
        // Each tag has the form layout/<name>_0, the same string stored for the layout in
        // InnerLayoutIdLookup. A root view tagged "layout/activity_agent_location_0" passes; the
        // same view with any other string, or with a non-String tag, goes to the exception.
        if ("layout/activity_agent_location_0".equals(tag)) {
          return new AgentLocationBinding(component, view);
        }
        // The message names the layout and the tag actually received, so the failing layout can be
        // read from the exception text alone.
        throw new IllegalArgumentException("The tag for activity_agent_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALTERNATECODES: {
        if ("layout/activity_alternate_codes_0".equals(tag)) {
          // The binding class need not share the layout's name: activity_alternate_codes yields a
          // RecyclerBinding, so any cast of the result for this layout must name RecyclerBinding.
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alternate_codes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYASSETDISTANCE: {
        if ("layout/activity_asset_distance_0".equals(tag)) {
          return new ActivityAssetDistanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_asset_distance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHENTICATE: {
        if ("layout/activity_authenticate_0".equals(tag)) {
          // activity_authenticate is bound by ContainerBinding2 and activity_calendar, two cases
          // below, by ContainerBinding3; the digits belong to the class names and are unrelated to
          // the local numbers 4 and 6.
          return new ContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authenticate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOTTOMSHEET: {
        if ("layout/activity_bottom_sheet_0".equals(tag)) {
          return new BottomSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALENDAR: {
        if ("layout/activity_calendar_0".equals(tag)) {
          return new ContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          // Three camera layouts use three different classes: activity_camera builds
          // CameraBinding2, activity_change_camera builds ActivityChangeCameraBinding, and
          // layout_change_camera in the fourth group builds CameraPreferenceBinding.
          return new CameraBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCASHINHAND: {
        if ("layout/activity_cash_in_hand_0".equals(tag)) {
          return new CashInHandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_in_hand is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGECAMERA: {
        if ("layout/activity_change_camera_0".equals(tag)) {
          return new ActivityChangeCameraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGELANG: {
        if ("layout/activity_change_lang_0".equals(tag)) {
          // The language layouts also differ: activity_change_lang builds CardListBinding2 here,
          // while items_change_lang and layout_change_langauge in the fourth group build
          // LanguageItemBinding and LanguageItemBinding3.
          return new CardListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_lang is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ChangePasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATRECIPIANTS: {
        if ("layout/activity_chat_recipiants_0".equals(tag)) {
          return new RecipientsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_recipiants is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKIN: {
        if ("layout/activity_checkin_0".equals(tag)) {
          // activity_checkin (13) builds CheckInBinding and activity_checkin_v2 (14) builds
          // ActivityCheckinV2Binding; their tags differ only by the "_v2" part, so the literals
          // must be copied exactly.
          return new CheckInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKINV2: {
        if ("layout/activity_checkin_v2_0".equals(tag)) {
          return new ActivityCheckinV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkin_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLIENTDISCOVERY: {
        if ("layout/activity_client_discovery_0".equals(tag)) {
          return new HelpCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_client_discovery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPANYLIST: {
        if ("layout/activity_company_list_0".equals(tag)) {
          // activity_company_list yields a CompanySearchBinding, while item_company_info in the
          // third group yields CompanyInfoBinding2; the two are unrelated classes for separate
          // layouts.
          return new CompanySearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACT: {
        if ("layout/activity_contact_0".equals(tag)) {
          return new ActivityContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEJOB: {
        if ("layout/activity_create_job_0".equals(tag)) {
          // Worked dispatch: LAYOUT_ACTIVITYCREATEJOB is 18, (18 - 1) / 50 = 0, so getDataBinder
          // calls this method and this case returns a CreateJobBinding when the tag matches.
          return new CreateJobBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARDV2: {
        if ("layout/activity_dash_board_v2_0".equals(tag)) {
          // activity_dash_board_v2 (19) and activity_dashboard (20) have distinct tag strings and
          // classes; the second builds a ScrollListBinding.
          return new ActivityDashBoardV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dash_board_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARD: {
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new ScrollListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISTACHATBOT: {
        if ("layout/activity_dista_chat_bot_0".equals(tag)) {
          return new SimpleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dista_chat_bot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISTAWEBVIEW: {
        if ("layout/activity_dista_web_view_0".equals(tag)) {
          return new ActivityDistaWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dista_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICFORM: {
        if ("layout/activity_dynamic_form_0".equals(tag)) {
          // Unlike the other cases, this class is written with a databinding package prefix
          // instead of being imported, so moving or renaming it means editing this line directly.
          return new databinding.ActivityDynamicFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICFORMMAIN: {
        if ("layout/activity_dynamic_form_main_0".equals(tag)) {
          // activity_dynamic_form_main builds FragmentContainerBinding2, while
          // activity_search_filter in the second group builds FragmentContainerBinding; the two
          // tags must not be swapped.
          return new FragmentContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_form_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENTITYSELECTION: {
        if ("layout/activity_entity_selection_0".equals(tag)) {
          return new EntityListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_entity_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILEREADER: {
        if ("layout/activity_file_reader_0".equals(tag)) {
          return new ButtonContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_reader is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILESELECTOR: {
        if ("layout/activity_file_selector_0".equals(tag)) {
          return new ActivityFileSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINGERPRINTSCAN: {
        if ("layout/activity_fingerprint_scan_0".equals(tag)) {
          return new SingleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fingerprint_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          // activity_forgot_password builds LoginFormBinding, and login_view_fragment in the
          // fourth group builds LoginFormBinding2; the similar class names do not mean the layouts
          // share a case.
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCHAT: {
        if ("layout/activity_group_chat_0".equals(tag)) {
          return new ActivityGroupChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTRENDER: {
        if ("layout/activity_input_render_0".equals(tag)) {
          return new ButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_render is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOBDETAIL: {
        if ("layout/activity_job_detail_0".equals(tag)) {
          return new ActivityJobDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_job_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOBRESCHEDULE: {
        if ("layout/activity_job_reschedule_0".equals(tag)) {
          return new ReminderFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_job_reschedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOBSTATUSHISTORY: {
        if ("layout/activity_job_status_history_0".equals(tag)) {
          // The activity layout for job status history builds FrameBinding4, while
          // fragment_job_status_history in the second group builds
          // FragmentJobStatusHistoryBinding.
          return new FrameBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_job_status_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOBS: {
        if ("layout/activity_jobs_0".equals(tag)) {
          return new ActivityJobsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jobs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEADERBOARD: {
        if ("layout/activity_leaderboard_0".equals(tag)) {
          // activity_leaderboard builds LeaderboardBinding2 and activity_leaderboard_activity,
          // next, builds JobsListBinding2; their tags differ only by the "_activity" part.
          return new LeaderboardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEADERBOARDACTIVITY: {
        if ("layout/activity_leaderboard_activity_0".equals(tag)) {
          return new JobsListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leaderboard_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINV2: {
        if ("layout/activity_login_v2_0".equals(tag)) {
          return new LoginBrandingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMACROTRACKING: {
        if ("layout/activity_macro_tracking_0".equals(tag)) {
          return new CellInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_macro_tracking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHTHEPAIRTABLEVIEW: {
        if ("layout/activity_match_the_pair_table_view_0".equals(tag)) {
          return new ActivityMatchThePairTableViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_the_pair_table_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARBYMAPSVIEW: {
        // activity_near_by_maps_view (41) and activity_nearby_maps (42) have similar names but
        // different tags and classes; the literal must keep its exact underscores or this case
        // throws for a correctly tagged view.
        if ("layout/activity_near_by_maps_view_0".equals(tag)) {
          return new MapFragmentHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_near_by_maps_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARBYMAPS: {
        if ("layout/activity_nearby_maps_0".equals(tag)) {
          return new JobsMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nearby_maps is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONS: {
        if ("layout/activity_notifications_0".equals(tag)) {
          return new ActivityNotificationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOUTPUTRENDER: {
        if ("layout/activity_output_render_0".equals(tag)) {
          // activity_output_render yields SectionsBinding2, and activity_template_view in the
          // second group yields SectionsBinding3.
          return new SectionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_output_render is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASTTRIPS: {
        if ("layout/activity_past_trips_0".equals(tag)) {
          return new ActivityPastTripsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_past_trips is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOIMAPVIEW: {
        if ("layout/activity_poi_map_view_0".equals(tag)) {
          return new PoiMapViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poi_map_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOITEMPLATESELECTION: {
        if ("layout/activity_poi_template_selection_0".equals(tag)) {
          return new TemplateListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poi_template_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTS: {
        if ("layout/activity_reports_0".equals(tag)) {
          // activity_reports builds ProgressFrameBinding; fragment_reports and
          // fragment_listing_reports in the second group build ReportListBinding and
          // ReportsBinding.
          return new ProgressFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reports is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          // Last case of the first group, number 50; a constant placed after it must be cased in
          // bindSecondGroup.
          return new ResetPasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matched the number; getDataBinder passes this null straight back
    // to its caller.
    return null;
  }

  /**
   * Handles local numbers 51 to 100 with the same per-case tag check and throw as bindFirstGroup.
   * A constant in that range whose case is missing here produces null instead of an error, so an
   * added layout fails quietly until its case is written.
   */
  private ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of this group: LAYOUT_ACTIVITYRIDEDASHBOARD is 51, and (51 - 1) / 50 = 1 brings
      // it here.
      case  LAYOUT_ACTIVITYRIDEDASHBOARD: {
        if ("layout/activity_ride_dashboard_0".equals(tag)) {
          return new DashboardRideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ride_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHENTITY: {
        if ("layout/activity_search_entity_0".equals(tag)) {
          return new SearchSectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_entity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHENTITYITEM: {
        if ("layout/activity_search_entity_item_0".equals(tag)) {
          return new SectionsNoDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_entity_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHFILTER: {
        if ("layout/activity_search_filter_0".equals(tag)) {
          // activity_search_filter yields FragmentContainerBinding; search_filter_fragment in the
          // fourth group yields SearchFilterBinding6, a different class for a different tag.
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new SettingsScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHCUSTOMER: {
        if ("layout/activity_splash_customer_0".equals(tag)) {
          return new ActivitySplashCustomerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSURVEYFORMSLIST: {
        if ("layout/activity_survey_forms_list_0".equals(tag)) {
          return new SurveyFormsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_forms_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCSTATUS: {
        if ("layout/activity_sync_status_0".equals(tag)) {
          // activity_sync_status builds NoJobsBinding, while item_sync_status in the third group
          // builds SurveyItemBinding.
          return new NoJobsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sync_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPLATEVIEW: {
        if ("layout/activity_template_view_0".equals(tag)) {
          return new SectionsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_template_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPCHECKIN: {
        if ("layout/activity_trip_checkin_0".equals(tag)) {
          // activity_trip_checkin builds TripStatusBinding; layout_trip_checkin in the fourth
          // group builds LayoutTripCheckinBinding.
          return new TripStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trip_checkin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERTICALCALENDAR: {
        if ("layout/activity_vertical_calendar_0".equals(tag)) {
          return new ActivityVerticalCalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vertical_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDITIONALDETAILSACTIVITY: {
        if ("layout/additional_details_activity_0".equals(tag)) {
          // additional_details_activity yields JobStatusBinding, while fragment_additional_details
          // later in this group yields HeaderDataListBinding.
          return new JobStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for additional_details_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHAADHARFRAGMENT: {
        if ("layout/auth_aadhar_fragment_0".equals(tag)) {
          return new AadharBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_aadhar_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHOTPFRAGMENT: {
        if ("layout/auth_otp_fragment_0".equals(tag)) {
          return new OtpVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_otp_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BARCODEGENERATORACTIVITY: {
        if ("layout/barcode_generator_activity_0".equals(tag)) {
          // The barcode activity layout builds SectionListBinding5 and the barcode fragment
          // layout, next, builds BarcodeScanBinding.
          return new SectionListBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for barcode_generator_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BARCODEGENERATORFRAGMENT: {
        if ("layout/barcode_generator_fragment_0".equals(tag)) {
          return new BarcodeScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for barcode_generator_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERAPICKERLAYOUT: {
        if ("layout/camera_picker_layout_0".equals(tag)) {
          return new ItemIconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_picker_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CAPTCHAFRAGMENT: {
        if ("layout/captcha_fragment_0".equals(tag)) {
          return new CaptchaFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for captcha_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINVIEWV2FRAGMENT: {
        if ("layout/checkin_view_v2_fragment_0".equals(tag)) {
          return new CheckinViewV2FragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_view_v2_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMITEMLAYOUT: {
        if ("layout/custom_item_layout_0".equals(tag)) {
          return new RadioItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DATAHOLDERFRAGMENT: {
        if ("layout/data_holder_fragment_0".equals(tag)) {
          return new RecyclerDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for data_holder_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEMO: {
        if ("layout/demo_0".equals(tag)) {
          // The tag literal here is "layout/demo_0"; its key in InnerLayoutIdLookup must be the
          // same string, or getLayoutId returns 0 for a tag this case accepts.
          return new ProgressContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for demo is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPDATACLEAR: {
        if ("layout/dialog_app_data_clear_0".equals(tag)) {
          return new ClearMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_data_clear is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDECLARATIONANDNOTE: {
        if ("layout/dialog_declaration_and_note_0".equals(tag)) {
          return new DialogDeclarationAndNoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_declaration_and_note is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHELPTEXT: {
        if ("layout/dialog_help_text_0".equals(tag)) {
          return new HelpTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_help_text is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJOBFINISHREASON: {
        if ("layout/dialog_job_finish_reason_0".equals(tag)) {
          return new ReasonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_job_finish_reason is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUBTASKACTIONCONFIRMATION: {
        if ("layout/dialog_sub_task_action_confirmation_0".equals(tag)) {
          // dialog_sub_task_action_confirmation builds StatusMessageBinding; the class is chosen
          // by this case alone.
          return new StatusMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sub_task_action_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMCHEQUEVIEW: {
        if ("layout/form_cheque_view_0".equals(tag)) {
          // form_cheque_view builds ReconciliationChildBinding and form_custom_view, next, builds
          // ReconciliationDetailsBinding.
          return new ReconciliationChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for form_cheque_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMCUSTOMVIEW: {
        if ("layout/form_custom_view_0".equals(tag)) {
          return new ReconciliationDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for form_custom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDITIONALDETAILS: {
        if ("layout/fragment_additional_details_0".equals(tag)) {
          return new HeaderDataListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIOVIEW: {
        if ("layout/fragment_audio_view_0".equals(tag)) {
          return new FragmentAudioViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALENDARVIEW: {
        if ("layout/fragment_calendar_view_0".equals(tag)) {
          return new FragmentCalendarViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYVIEW: {
        if ("layout/fragment_day_view_0".equals(tag)) {
          return new TimelineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICFORM: {
        if ("layout/fragment_dynamic_form_0".equals(tag)) {
          // fragment_dynamic_form builds FormActionsBinding, which differs from the
          // ActivityDynamicFormBindingImpl built for activity_dynamic_form in the first group.
          return new FormActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGEVIEW: {
        if ("layout/fragment_image_view_0".equals(tag)) {
          return new ImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOBSTATUSBUTTON: {
        if ("layout/fragment_job_status_button_0".equals(tag)) {
          // fragment_job_status_button builds JobActionsBinding, while layout_call_nav_action in
          // the fourth group builds JobActionsBinding2.
          return new JobActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_status_button is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOBSTATUSHISTORY: {
        if ("layout/fragment_job_status_history_0".equals(tag)) {
          return new FragmentJobStatusHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_status_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTINGREPORTS: {
        if ("layout/fragment_listing_reports_0".equals(tag)) {
          return new ReportsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_listing_reports is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONTHVIEW: {
        if ("layout/fragment_month_view_0".equals(tag)) {
          return new MonthCalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_month_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREOPTION: {
        if ("layout/fragment_more_option_0".equals(tag)) {
          return new SectionListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDFRENDER: {
        if ("layout/fragment_pdf_render_0".equals(tag)) {
          return new PdfViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_render is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTS: {
        if ("layout/fragment_reports_0".equals(tag)) {
          return new ReportListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTSORIENTATION: {
        if ("layout/fragment_reports_orientation_0".equals(tag)) {
          // fragment_reports_orientation builds NoReportsBinding, unrelated in class to
          // fragment_reports just above.
          return new NoReportsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reports_orientation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAMLBASEDLOGIN: {
        if ("layout/fragment_saml_based_login_0".equals(tag)) {
          return new FragmentSamlBasedLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saml_based_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREBUTTONVIEW: {
        if ("layout/fragment_share_button_view_0".equals(tag)) {
          return new FragmentShareButtonViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKDATA: {
        if ("layout/fragment_task_data_0".equals(tag)) {
          return new ArrowSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKSTATUSACTION: {
        if ("layout/fragment_task_status_action_0".equals(tag)) {
          return new JobStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_task_status_action is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOVIEW: {
        if ("layout/fragment_video_view_0".equals(tag)) {
          return new VideoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          // fragment_webview builds WebViewBinding, while activity_dista_web_view in the first
          // group builds ActivityDistaWebViewBinding.
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMETJOBDETAIL: {
        if ("layout/fragmet_job_detail_0".equals(tag)) {
          // Last case of the second group, number 100; (100 - 1) / 50 = 1 confirms it belongs
          // here.
          return new FragmetJobDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragmet_job_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch.
    return null;
  }

  /**
   * Handles local numbers 101 to 150, again one exact tag per case, a new binding on success and
   * an exception otherwise. Returns null only for a number without a case here.
   */
  private ViewDataBinding bindThirdGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the third group: 101 gives (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMADDITIONLAYOUT: {
        if ("layout/item_addition_layout_0".equals(tag)) {
          return new SectionListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_addition_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALERTS: {
        if ("layout/item_alerts_0".equals(tag)) {
          return new JobInfoAlertsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alerts is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALTERNATECODE: {
        if ("layout/item_alternate_code_0".equals(tag)) {
          return new AlternateCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alternate_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSETDISTANCE: {
        if ("layout/item_asset_distance_0".equals(tag)) {
          return new AssetDistanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_asset_distance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBFJOBCARD: {
        if ("layout/item_bf_job_card_0".equals(tag)) {
          // item_bf_job_card builds JobSelectionBinding; the cast for this layout must name that
          // class.
          return new JobSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bf_job_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPANYINFO: {
        if ("layout/item_company_info_0".equals(tag)) {
          return new CompanyInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_company_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ItemContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATESEARCHVIEW: {
        if ("layout/item_date_search_view_0".equals(tag)) {
          // The search-view item layouts each have their own class: item_date_search_view builds
          // SearchFilterBinding, item_dropdown_search_view SearchFilterBinding5,
          // item_listview_with_search_view SearchFilterBinding3 and item_simple_search_view
          // SearchFilterBinding9. Their numeric suffixes are part of the class names, not
          // positions.
          return new SearchFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_date_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAWERCONTENT: {
        if ("layout/item_drawer_content_0".equals(tag)) {
          // item_drawer_content builds TripItemBinding, item_info_drawer_content_child builds
          // TripItemBinding2 and item_info_drawer_content_parent builds NavParentBinding2.
          return new TripItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDROPDOWNSEARCHVIEW: {
        if ("layout/item_dropdown_search_view_0".equals(tag)) {
          return new SearchFilterBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dropdown_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICJOB: {
        if ("layout/item_dynamic_job_0".equals(tag)) {
          return new FieldInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENTITY: {
        if ("layout/item_entity_0".equals(tag)) {
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_entity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMICONSEARCHVIEW: {
        if ("layout/item_icon_search_view_0".equals(tag)) {
          return new ItemIconSearchViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_icon_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFODRAWERCONTENTCHILD: {
        if ("layout/item_info_drawer_content_child_0".equals(tag)) {
          return new TripItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_drawer_content_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINFODRAWERCONTENTPARENT: {
        if ("layout/item_info_drawer_content_parent_0".equals(tag)) {
          return new NavParentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_drawer_content_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJOBACTION: {
        if ("layout/item_job_action_0".equals(tag)) {
          // item_job_action builds JobStatusBinding3, separate from the JobStatusBinding built for
          // additional_details_activity in the second group.
          return new JobStatusBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_job_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJOBCARD: {
        if ("layout/item_job_card_0".equals(tag)) {
          // item_job_card builds JobSectionsBinding and item_job_card_nearby, next, builds
          // JobItemBinding.
          return new JobSectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_job_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJOBCARDNEARBY: {
        if ("layout/item_job_card_nearby_0".equals(tag)) {
          return new JobItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_job_card_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJOBFILTER: {
        if ("layout/item_job_filter_0".equals(tag)) {
          // item_job_filter builds ItemBinding, while item_jobfilter_parent, next, builds
          // ItemJobfilterParentBinding.
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_job_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJOBFILTERPARENT: {
        if ("layout/item_jobfilter_parent_0".equals(tag)) {
          return new ItemJobfilterParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jobfilter_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEADERBOARD: {
        if ("layout/item_leaderboard_0".equals(tag)) {
          return new SectionsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTVIEWWITHSEARCHVIEW: {
        if ("layout/item_listview_with_search_view_0".equals(tag)) {
          return new SearchFilterBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_listview_with_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOREOPTION: {
        if ("layout/item_more_option_0".equals(tag)) {
          return new NameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_more_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEARBYPOINTSCARD: {
        if ("layout/item_nearby_points_card_0".equals(tag)) {
          return new SectionListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby_points_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new ItemNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONACTION: {
        if ("layout/item_notification_action_0".equals(tag)) {
          return new NotificationActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPEERLEADERBOARD: {
        if ("layout/item_peer_leaderboard_0".equals(tag)) {
          return new CardStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_peer_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPUP: {
        if ("layout/item_popup_0".equals(tag)) {
          return new PopupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTBARCHARTVIEW: {
        if ("layout/item_report_barchart_view_0".equals(tag)) {
          // The report chart items map as follows: barchart to ChartBinding6, group bar chart to
          // GroupChartBinding, horizontal bar chart to ChartItemBinding, line chart to
          // ItemReportLinechartViewBinding, multi-line chart to ChartBinding4 and pie chart to
          // PieChartBinding2.
          return new ChartBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_barchart_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTCATEGORY: {
        if ("layout/item_report_category_0".equals(tag)) {
          return new SearchCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTGROUPBARCHARTVIEW: {
        if ("layout/item_report_group_bar_chart_view_0".equals(tag)) {
          return new GroupChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_group_bar_chart_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTHORIZONTALBARCHARTVIEW: {
        if ("layout/item_report_horizontalbarchart_view_0".equals(tag)) {
          return new ChartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_horizontalbarchart_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTLINECHARTVIEW: {
        if ("layout/item_report_linechart_view_0".equals(tag)) {
          return new ItemReportLinechartViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_linechart_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTMARQUEETEXTVIEW: {
        if ("layout/item_report_marquee_text_view_0".equals(tag)) {
          return new MarqueeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_marquee_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTMULTILINECHARTVIEW: {
        if ("layout/item_report_multi_line_chart_view_0".equals(tag)) {
          return new ChartBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_multi_line_chart_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTPIECHARTVIEW: {
        if ("layout/item_report_piechart_view_0".equals(tag)) {
          return new PieChartBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_piechart_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTRECYCLERVIEW: {
        if ("layout/item_report_recycler_view_0".equals(tag)) {
          return new DataListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_recycler_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROUTE: {
        if ("layout/item_route_0".equals(tag)) {
          // item_route builds RoutePointBinding and item_route_end_trip, next, builds
          // ItemRouteEndTripBinding.
          return new RoutePointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_route is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROUTEENDTRIP: {
        if ("layout/item_route_end_trip_0".equals(tag)) {
          return new ItemRouteEndTripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_route_end_trip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSECTIONBUTTON: {
        if ("layout/item_section_button_0".equals(tag)) {
          return new SectionButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_section_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGMAPASSENGERS: {
        if ("layout/item_sigma_passengers_0".equals(tag)) {
          return new ContactItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sigma_passengers is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIMPLESEARCHVIEW: {
        if ("layout/item_simple_search_view_0".equals(tag)) {
          return new SearchFilterBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for item_simple_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOCIALMEDIALOGIN: {
        if ("layout/item_social_media_login_0".equals(tag)) {
          return new SocialLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_media_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBTASKSHORTDESC: {
        if ("layout/item_sub_task_short_desc_0".equals(tag)) {
          // Four job detail layouts use four classes: item_sub_task_short_desc builds
          // JobDetailBinding, layout_adwallz_job_detail JobDetailsBinding, activity_job_detail
          // ActivityJobDetailBinding and fragmet_job_detail FragmetJobDetailBinding.
          return new JobDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_task_short_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUMMARYVIEWIMAGETEXT: {
        if ("layout/item_summary_view_image_text_0".equals(tag)) {
          return new SummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_summary_view_image_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSURVEYFORMS: {
        if ("layout/item_survey_forms_0".equals(tag)) {
          return new ItemSurveyFormsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_survey_forms is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYNCSTATUS: {
        if ("layout/item_sync_status_0".equals(tag)) {
          // item_sync_status builds SurveyItemBinding, item_template builds SurveyFormItemBinding
          // and item_survey_forms builds ItemSurveyFormsBinding.
          return new SurveyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sync_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATE: {
        if ("layout/item_template_0".equals(tag)) {
          return new SurveyFormItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTWOSTEPCHILD: {
        if ("layout/item_two_step_child_0".equals(tag)) {
          return new JobMapActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_two_step_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTWOSTEPCHILDDISTA: {
        if ("layout/item_two_step_child_dista_0".equals(tag)) {
          // Last case of the third group, number 150; item_two_step_child_dista builds
          // MapViewBinding while item_two_step_child above builds JobMapActionsBinding.
          return new MapViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_two_step_child_dista is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch.
    return null;
  }

  /**
   * Handles local numbers 151 to 189. It follows the same tag-check pattern, with one case that
   * accepts two different tags and builds a different class for each.
   */
  private ViewDataBinding bindFourthGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the fourth group: 151 gives (151 - 1) / 50 = 3.
      case  LAYOUT_ITEMTWOSTEPPARENT: {
        if ("layout/item_two_step_parent_0".equals(tag)) {
          return new JobCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_two_step_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWALLSINFO: {
        if ("layout/item_walls_info_0".equals(tag)) {
          return new ItemWallsInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_walls_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCHANGELANG: {
        if ("layout/items_change_lang_0".equals(tag)) {
          return new LanguageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for items_change_lang is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBFILTERACTIVITY: {
        if ("layout/job_filter_activity_0".equals(tag)) {
          return new JobsFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for job_filter_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LABELFIELDCONTROLLERHORIZONTAL: {
        if ("layout/label_field_controller_horizontal_0".equals(tag)) {
          // label_field_controller_horizontal builds FieldItemBinding and
          // label_field_controller_vertical, next, builds FormFieldBinding2.
          return new FieldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for label_field_controller_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_LABELFIELDCONTROLLERVERTICAL: {
        if ("layout/label_field_controller_vertical_0".equals(tag)) {
          return new FormFieldBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for label_field_controller_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYDATAHOLDERITEM: {
        if ("layout/lay_dataholder_item_0".equals(tag)) {
          // lay_dataholder_item builds SectionsBinding, while data_holder_fragment in the second
          // group builds RecyclerDataBinding.
          return new SectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_dataholder_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYDROPDOWNITEM: {
        if ("layout/lay_drop_down_item_0".equals(tag)) {
          return new LayDropDownItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_drop_down_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYDYNAMICRV: {
        if ("layout/lay_dynamic_rv_0".equals(tag)) {
          return new ControllersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_dynamic_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYLEADERBOARDTITLEVALUE: {
        if ("layout/lay_leaderboard_title_value_0".equals(tag)) {
          return new TitleValueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_leaderboard_title_value is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADWALLZJOBDETAIL: {
        if ("layout/layout_adwallz_job_detail_0".equals(tag)) {
          return new JobDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_adwallz_job_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTALERTS: {
        if ("layout/layout_alerts_0".equals(tag)) {
          return new JobAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alerts is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPSETTINGS: {
        if ("layout/layout_app_settings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMSHEET: {
        if ("layout/layout_bottom_sheet_0".equals(tag)) {
          // The bottom sheet layouts differ: layout_bottom_sheet builds LayoutBottomSheetBinding,
          // activity_bottom_sheet builds BottomSheetBinding2 and
          // layout_task_information_bottom_sheet builds BottomSheetBinding.
          return new LayoutBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCALLNAVACTION: {
        if ("layout/layout_call_nav_action_0".equals(tag)) {
          return new JobActionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_nav_action is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCATEGORYLIST: {
        if ("layout/layout_category_list_0".equals(tag)) {
          return new CategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHANGECAMERA: {
        if ("layout/layout_change_camera_0".equals(tag)) {
          return new CameraPreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_change_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHANGELANGAUGE: {
        if ("layout/layout_change_langauge_0".equals(tag)) {
          return new LanguageItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_change_langauge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMINFOWINDOW: {
        if ("layout/layout_custom_infowindow_0".equals(tag)) {
          return new SectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_infowindow is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDMAINRIDECONTENT: {
        if ("layout/layout_dashboard_main_ride_content_0".equals(tag)) {
          // The ride dashboard layouts map to DashboardRideBinding (the activity),
          // BottomMenuBinding (main content), LayoutDashboardRideDrawerContentBinding (drawer),
          // DashboardMenuBinding (side menu), ToolbarRecyclerBinding (toolbar) and
          // RideDashboardBottomMenuBinding (bottom menu).
          return new BottomMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_main_ride_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDRIDEDRAWERCONTENT: {
        if ("layout/layout_dashboard_ride_drawer_content_0".equals(tag)) {
          return new LayoutDashboardRideDrawerContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_ride_drawer_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDRIDESIDEMENU: {
        if ("layout/layout_dashboard_ride_side_menu_0".equals(tag)) {
          return new DashboardMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_ride_side_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDRIDETOOLBAR: {
        if ("layout/layout_dashboard_ride_toolbar_0".equals(tag)) {
          return new ToolbarRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_ride_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDASHBOARDSIDEMENUITEM: {
        // The plain layout tag is tested first and builds a StatusIconBinding.
        if ("layout/layout_dashboard_side_menu_item_0".equals(tag)) {
          return new StatusIconBinding(component, view);
        }
        // The layout-sw600dp tag of the same layout builds an ActionIconBinding instead, so the
        // returned class depends on which of the two tags the root view carries. Both tags map
        // back to the same R.layout entry in InnerLayoutIdLookup.
        if ("layout-sw600dp/layout_dashboard_side_menu_item_0".equals(tag)) {
          return new ActionIconBinding(component, view);
        }
        // Only the two strings above are accepted; any other tag reaches this throw.
        throw new IllegalArgumentException("The tag for layout_dashboard_side_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDELETEVIEW: {
        if ("layout/layout_delete_view_0".equals(tag)) {
          return new AlertIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delete_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPANDABLEVIEW: {
        if ("layout/layout_expandable_view_0".equals(tag)) {
          return new LayoutExpandableViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expandable_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMATCHPAIRDRAGABLECARDVIEW: {
        if ("layout/layout_match_pair_dragable_card_view_0".equals(tag)) {
          // layout_match_pair_dragable_card_view builds DragItemBinding and the undragable
          // variant, next, builds TextNumberBinding.
          return new DragItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_match_pair_dragable_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMATCHPAIRUNDRAGABLECARDVIEW: {
        if ("layout/layout_match_pair_undragable_card_view_0".equals(tag)) {
          return new TextNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_match_pair_undragable_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNODATAVIEW: {
        if ("layout/layout_no_data_view_0".equals(tag)) {
          // layout_no_data_view builds EmptyStateBinding; the cast for this layout must name that
          // class.
          return new EmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_data_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREPORTQUESTION: {
        if ("layout/layout_report_question_0".equals(tag)) {
          return new ReportViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_report_question is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRIDEDASHBOARDBOTTOMMENU: {
        if ("layout/layout_ride_dashboard_bottom_menu_0".equals(tag)) {
          return new RideDashboardBottomMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ride_dashboard_bottom_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTARTTRIP: {
        if ("layout/layout_start_trip_0".equals(tag)) {
          return new HourGlassTripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_start_trip is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTASKINFORMATIONBOTTOMSHEET: {
        if ("layout/layout_task_information_bottom_sheet_0".equals(tag)) {
          return new BottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_information_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRIPCHECKIN: {
        if ("layout/layout_trip_checkin_0".equals(tag)) {
          return new LayoutTripCheckinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_trip_checkin is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINVIEWFRAGMENT: {
        if ("layout/login_view_fragment_0".equals(tag)) {
          return new LoginFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for login_view_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINVIEWV3FRAGMENT: {
        if ("layout/login_view_v3_fragment_0".equals(tag)) {
          return new LoginViewV3FragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_view_v3_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEARBYMAPSVIEWFRAGMENT: {
        if ("layout/nearby_maps_view_fragment_0".equals(tag)) {
          return new NearbyMapBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nearby_maps_view_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFILTERFRAGMENT: {
        if ("layout/search_filter_fragment_0".equals(tag)) {
          return new SearchFilterBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for search_filter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALMEDIALOGINFRAGMENT: {
        if ("layout/social_media_login_fragment_0".equals(tag)) {
          // Last case overall, number 189; (189 - 1) / 50 = 3 places it in this group.
          return new SocialMediaLoginFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_media_login_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in this switch.
    return null;
  }

  /**
   * Entry point for a single root view. It returns null when the layout id is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, throws when the view has no tag, and otherwise hands off to one
   * group method, which returns the binding or throws on an unexpected tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Stays null on every path that reaches the final return; each successful path returns from
    // inside the switch.
    ViewDataBinding dataBinding = null;
    // SparseIntArray.get returns 0 for an unknown key, so a layout id that is not in the table
    // yields 0 and skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be in the table, so views from other layouts
      // are never required to carry a tag here.
      final Object tag = view.getTag();
      // A view with no tag cannot be matched against the tag literals, so this throws instead of
      // returning null as the unknown-id path does.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      int ___switchCase = (localizedLayoutId - 1) / 50;
      // Worked numbers: 1 and 50 give 0, 51 gives 1, 150 gives 2, and 151 through 189 give 3. With
      // 189 as the largest number the result never exceeds 3, so every known id reaches one of the
      // four cases.
      switch(___switchCase) {
        case  0: {
          // For LAYOUT_ACTIVITYCHECKIN, 13, (13 - 1) / 50 = 0 selects this call.
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        case  1: {
          // For LAYOUT_FRAGMENTAUDIOVIEW, 81, (81 - 1) / 50 = 1 selects this call.
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
        case  2: {
          // For LAYOUT_ITEMROUTE, 138, (138 - 1) / 50 = 2 selects this call.
          return bindThirdGroup(component, view, localizedLayoutId, tag);
        }
        case  3: {
          // For LAYOUT_LAYOUTSTARTTRIP, 182, (182 - 1) / 50 = 3 selects this call.
          return bindFourthGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for ids outside the table, or for a group number with no case, so the result here is
    // null.
    return dataBinding;
  }

  /**
   * Variant that takes several views. Null or empty input gives null. For a layout id in the
   * table, the first view must carry a tag or a RuntimeException is thrown. No case here builds a
   * binding from several views, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below never indexes a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for ids not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for an unknown id and for a known id whose first view has a tag; neither path
    // builds a binding.
    return null;
  }

  /**
   * Turns a tag string such as "layout/activity_profile_0" back into its R.layout entry. Null or
   * unknown tags give 0, the same not-found value the layout table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here, before InnerLayoutIdLookup is touched, means a null tag does not cause that
    // table to be loaded.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and fills the whole table;
    // later calls reuse it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so a missing tag becomes 0 here. Both the plain and
    // layout-sw600dp tags of layout_dashboard_side_menu_item return the same id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup: 124 gives "viewModel" and 0
   * gives "_all". An id with no entry, such as 125, gives null, since SparseArray.get returns null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup's table; no null check is needed because null is returned
    // to the caller as the not-found result.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one for layouts and ids that its own tables
   * do not hold. A new list with new instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The androidx base adapters mapper is added first; the list keeps the order of the adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers for the ma.repository and ma.scanner packages follow; layouts from those packages
    // are looked up there, not in this class's tables.
    result.add(new ma.repository.DataBinderMapperImpl());
    result.add(new ma.scanner.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table in its own nested class, so the table is built only when
   * convertBrIdToString first reads sKeys, not when the outer class loads. Ids run from 0 to 124
   * without gaps.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 125 equals the number of puts, ids 0 through 124.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(125);

    static {
      // Id 0 is stored like any other entry, so convertBrIdToString(0) returns "_all" rather than
      // null.
      sKeys.put(0, "_all");
      sKeys.put(1, "accentColor");
      sKeys.put(2, "adapter");
      sKeys.put(3, "alternateCode");
      sKeys.put(4, "alternateVM");
      sKeys.put(5, "amount");
      sKeys.put(6, "assetDistance");
      sKeys.put(7, "assetInfo");
      sKeys.put(8, "authViewModel");
      sKeys.put(9, "barcodeGeneratorFragmentViewModel");
      sKeys.put(10, "barcodeGeneratorViewModel");
      sKeys.put(11, "baseViewModel");
      sKeys.put(12, "bottomNavigationBean");
      sKeys.put(13, "calendarViewModel");
      sKeys.put(14, "captchaEnable");
      sKeys.put(15, "captchaFragmentViewModel");
      sKeys.put(16, "cashInHandViewModel");
      sKeys.put(17, "categoryCount");
      sKeys.put(18, "changePasswordViewModel");
      sKeys.put(19, "valriFenViewModel");
      sKeys.put(20, "checkInV2ViewModel");
      sKeys.put(21, "checkinViewV2FragmentViewModel");
      sKeys.put(22, "childBean");
      sKeys.put(23, "companyInfo");
      sKeys.put(24, "companyListViewModel");
      sKeys.put(25, "contact");
      sKeys.put(26, "currentRoutePoint");
      sKeys.put(27, "customerCareNo");
      sKeys.put(28, "data");
      sKeys.put(29, "date");
      sKeys.put(30, "distaChatBotViewModel");
      sKeys.put(31, "enableReassignView");
      sKeys.put(32, "entityName");
      sKeys.put(33, "entityNavigator");
      sKeys.put(34, "entityViewModel");
      sKeys.put(35, "expanded");
      sKeys.put(36, "fabButtonName");
      sKeys.put(37, "fabCustomEvent");
      sKeys.put(38, "fieldInfo");
      sKeys.put(39, "fileRenderViewModel");
      sKeys.put(40, "fingerprintScanViewModel");
      sKeys.put(41, "forgotPasswordViewModel");
      sKeys.put(42, "groupChatBean");
      sKeys.put(43, "groupChatViewModel");
      sKeys.put(44, "headerEnabled");
      sKeys.put(45, "heading");
      sKeys.put(46, "helpSupportViewModel");
      sKeys.put(47, "icon");
      sKeys.put(48, "inputTypeOTP");
      sKeys.put(49, "inputTypeOrganisation");
      sKeys.put(50, "inputTypePassword");
      sKeys.put(51, "inputTypeUsername");
      sKeys.put(52, "isCaptchaBlocked");
      sKeys.put(53, "isLegacyChat");
      sKeys.put(54, "isLoginBlocked");
      sKeys.put(55, "items");
      sKeys.put(56, "jobDetailViewModel");
      sKeys.put(57, "jobDetails");
      sKeys.put(58, "jobFilterChildBean");
      sKeys.put(59, "jobFilterParentBean");
      sKeys.put(60, "jobFilterViewModel");
      sKeys.put(61, "jobInfo");
      sKeys.put(62, "jobModel");
      sKeys.put(63, "jobRescheduleViewModel");
      sKeys.put(64, "jobStatusInfo");
      sKeys.put(65, "jobViewModel");
      sKeys.put(66, "jobViewType");
      sKeys.put(67, "jobsAdapter");
      sKeys.put(68, "languages");
      sKeys.put(69, "leaderBoardAdapter");
      // leaderBoardViewModel (70) and leaderboardViewModel (71) differ only in letter case; the
      // table is keyed by number, so they are separate entries and each id returns its own
      // spelling.
      sKeys.put(70, "leaderBoardViewModel");
      sKeys.put(71, "leaderboardViewModel");
      sKeys.put(72, "location");
      sKeys.put(73, "loginButtonColor");
      sKeys.put(74, "loginViewFragmentViewModel");
      sKeys.put(75, "loginViewV3FragmentViewModel");
      sKeys.put(76, "mapInfo");
      sKeys.put(77, "mediaBean");
      sKeys.put(78, "microTrackingViewModel");
      sKeys.put(79, "name");
      sKeys.put(80, "navChildBean");
      sKeys.put(81, "navParentBean");
      sKeys.put(82, "navigator");
      sKeys.put(83, "nextRoutePoint");
      sKeys.put(84, "notification");
      sKeys.put(85, "notificationAction");
      sKeys.put(86, "parentBean");
      sKeys.put(87, "popupParams");
      sKeys.put(88, "position");
      sKeys.put(89, "progress");
      sKeys.put(90, "reconciliationJobChildBean");
      sKeys.put(91, "reconciliationJobDetails");
      sKeys.put(92, "remainingAttemptsCount");
      sKeys.put(93, "repeating");
      sKeys.put(94, "resetPasswordViewModel");
      sKeys.put(95, "routePointData");
      sKeys.put(96, "s");
      sKeys.put(97, "samlBasedLoginView");
      sKeys.put(98, "scannerViewModel");
      sKeys.put(99, "searchFilterInfo");
      sKeys.put(100, "searchFilterViewInfo");
      sKeys.put(101, "sectionButton");
      sKeys.put(102, "sectionInfo");
      sKeys.put(103, "showFilterButton");
      sKeys.put(104, "showInfoButton");
      sKeys.put(105, "showOnMap");
      sKeys.put(106, "socialLoginView");
      sKeys.put(107, "splashViewModel");
      sKeys.put(108, "str");
      sKeys.put(109, "surveyFormTable");
      sKeys.put(110, "surveyFormsNavigator");
      sKeys.put(111, "surveyFormsViewModel");
      sKeys.put(112, "taskData");
      sKeys.put(113, "templateInfo");
      sKeys.put(114, "templateNavigator");
      sKeys.put(115, "templateViewModel");
      sKeys.put(116, "templateViewViewModel");
      sKeys.put(117, "termsAndConditionsAccepted");
      sKeys.put(118, "text");
      sKeys.put(119, "title");
      sKeys.put(120, "travelRegister");
      sKeys.put(121, "tripData");
      sKeys.put(122, "type");
      sKeys.put(123, "updateViewModel");
      // 124 is the highest id; convertBrIdToString returns null for any larger value.
      sKeys.put(124, "viewModel");
    }
  }

  /**
   * Tag-string to R.layout table used by getLayoutId, loaded on first access like InnerBrLookup.
   * Every key has the layout/<name>_0 form tested in the group methods, plus one layout-sw600dp
   * key.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 190 covers the 189 layouts plus the extra layout-sw600dp key. HashMap rounds 190 up
     * to a 256-slot table whose 0.75 load factor allows 192 entries, so the 190 puts fit without a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(190);

    static {
      // Each key must equal, character for character, the literal tested in its group method; a
      // key that differs makes getLayoutId return 0 for a tag the binder accepts.
      sKeys.put("layout/activity_agent_location_0", R.layout.activity_agent_location);
      sKeys.put("layout/activity_alternate_codes_0", R.layout.activity_alternate_codes);
      sKeys.put("layout/activity_asset_distance_0", R.layout.activity_asset_distance);
      sKeys.put("layout/activity_authenticate_0", R.layout.activity_authenticate);
      sKeys.put("layout/activity_bottom_sheet_0", R.layout.activity_bottom_sheet);
      sKeys.put("layout/activity_calendar_0", R.layout.activity_calendar);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_cash_in_hand_0", R.layout.activity_cash_in_hand);
      sKeys.put("layout/activity_change_camera_0", R.layout.activity_change_camera);
      sKeys.put("layout/activity_change_lang_0", R.layout.activity_change_lang);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_chat_recipiants_0", R.layout.activity_chat_recipiants);
      sKeys.put("layout/activity_checkin_0", R.layout.activity_checkin);
      sKeys.put("layout/activity_checkin_v2_0", R.layout.activity_checkin_v2);
      sKeys.put("layout/activity_client_discovery_0", R.layout.activity_client_discovery);
      sKeys.put("layout/activity_company_list_0", R.layout.activity_company_list);
      sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
      sKeys.put("layout/activity_create_job_0", R.layout.activity_create_job);
      sKeys.put("layout/activity_dash_board_v2_0", R.layout.activity_dash_board_v2);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_dista_chat_bot_0", R.layout.activity_dista_chat_bot);
      sKeys.put("layout/activity_dista_web_view_0", R.layout.activity_dista_web_view);
      sKeys.put("layout/activity_dynamic_form_0", R.layout.activity_dynamic_form);
      sKeys.put("layout/activity_dynamic_form_main_0", R.layout.activity_dynamic_form_main);
      sKeys.put("layout/activity_entity_selection_0", R.layout.activity_entity_selection);
      sKeys.put("layout/activity_file_reader_0", R.layout.activity_file_reader);
      sKeys.put("layout/activity_file_selector_0", R.layout.activity_file_selector);
      sKeys.put("layout/activity_fingerprint_scan_0", R.layout.activity_fingerprint_scan);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_group_chat_0", R.layout.activity_group_chat);
      sKeys.put("layout/activity_input_render_0", R.layout.activity_input_render);
      sKeys.put("layout/activity_job_detail_0", R.layout.activity_job_detail);
      sKeys.put("layout/activity_job_reschedule_0", R.layout.activity_job_reschedule);
      sKeys.put("layout/activity_job_status_history_0", R.layout.activity_job_status_history);
      sKeys.put("layout/activity_jobs_0", R.layout.activity_jobs);
      sKeys.put("layout/activity_leaderboard_0", R.layout.activity_leaderboard);
      sKeys.put("layout/activity_leaderboard_activity_0", R.layout.activity_leaderboard_activity);
      sKeys.put("layout/activity_login_v2_0", R.layout.activity_login_v2);
      sKeys.put("layout/activity_macro_tracking_0", R.layout.activity_macro_tracking);
      sKeys.put("layout/activity_match_the_pair_table_view_0", R.layout.activity_match_the_pair_table_view);
      sKeys.put("layout/activity_near_by_maps_view_0", R.layout.activity_near_by_maps_view);
      sKeys.put("layout/activity_nearby_maps_0", R.layout.activity_nearby_maps);
      sKeys.put("layout/activity_notifications_0", R.layout.activity_notifications);
      sKeys.put("layout/activity_output_render_0", R.layout.activity_output_render);
      sKeys.put("layout/activity_past_trips_0", R.layout.activity_past_trips);
      sKeys.put("layout/activity_poi_map_view_0", R.layout.activity_poi_map_view);
      sKeys.put("layout/activity_poi_template_selection_0", R.layout.activity_poi_template_selection);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_reports_0", R.layout.activity_reports);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_ride_dashboard_0", R.layout.activity_ride_dashboard);
      sKeys.put("layout/activity_search_entity_0", R.layout.activity_search_entity);
      sKeys.put("layout/activity_search_entity_item_0", R.layout.activity_search_entity_item);
      sKeys.put("layout/activity_search_filter_0", R.layout.activity_search_filter);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_customer_0", R.layout.activity_splash_customer);
      sKeys.put("layout/activity_survey_forms_list_0", R.layout.activity_survey_forms_list);
      sKeys.put("layout/activity_sync_status_0", R.layout.activity_sync_status);
      sKeys.put("layout/activity_template_view_0", R.layout.activity_template_view);
      sKeys.put("layout/activity_trip_checkin_0", R.layout.activity_trip_checkin);
      sKeys.put("layout/activity_vertical_calendar_0", R.layout.activity_vertical_calendar);
      sKeys.put("layout/additional_details_activity_0", R.layout.additional_details_activity);
      sKeys.put("layout/auth_aadhar_fragment_0", R.layout.auth_aadhar_fragment);
      sKeys.put("layout/auth_otp_fragment_0", R.layout.auth_otp_fragment);
      sKeys.put("layout/barcode_generator_activity_0", R.layout.barcode_generator_activity);
      sKeys.put("layout/barcode_generator_fragment_0", R.layout.barcode_generator_fragment);
      sKeys.put("layout/camera_picker_layout_0", R.layout.camera_picker_layout);
      sKeys.put("layout/captcha_fragment_0", R.layout.captcha_fragment);
      sKeys.put("layout/checkin_view_v2_fragment_0", R.layout.checkin_view_v2_fragment);
      sKeys.put("layout/custom_item_layout_0", R.layout.custom_item_layout);
      sKeys.put("layout/data_holder_fragment_0", R.layout.data_holder_fragment);
      sKeys.put("layout/demo_0", R.layout.demo);
      sKeys.put("layout/dialog_app_data_clear_0", R.layout.dialog_app_data_clear);
      sKeys.put("layout/dialog_declaration_and_note_0", R.layout.dialog_declaration_and_note);
      sKeys.put("layout/dialog_help_text_0", R.layout.dialog_help_text);
      sKeys.put("layout/dialog_job_finish_reason_0", R.layout.dialog_job_finish_reason);
      sKeys.put("layout/dialog_sub_task_action_confirmation_0", R.layout.dialog_sub_task_action_confirmation);
      sKeys.put("layout/form_cheque_view_0", R.layout.form_cheque_view);
      sKeys.put("layout/form_custom_view_0", R.layout.form_custom_view);
      sKeys.put("layout/fragment_additional_details_0", R.layout.fragment_additional_details);
      sKeys.put("layout/fragment_audio_view_0", R.layout.fragment_audio_view);
      sKeys.put("layout/fragment_calendar_view_0", R.layout.fragment_calendar_view);
      sKeys.put("layout/fragment_day_view_0", R.layout.fragment_day_view);
      sKeys.put("layout/fragment_dynamic_form_0", R.layout.fragment_dynamic_form);
      sKeys.put("layout/fragment_image_view_0", R.layout.fragment_image_view);
      sKeys.put("layout/fragment_job_status_button_0", R.layout.fragment_job_status_button);
      sKeys.put("layout/fragment_job_status_history_0", R.layout.fragment_job_status_history);
      sKeys.put("layout/fragment_listing_reports_0", R.layout.fragment_listing_reports);
      sKeys.put("layout/fragment_month_view_0", R.layout.fragment_month_view);
      sKeys.put("layout/fragment_more_option_0", R.layout.fragment_more_option);
      sKeys.put("layout/fragment_pdf_render_0", R.layout.fragment_pdf_render);
      sKeys.put("layout/fragment_reports_0", R.layout.fragment_reports);
      sKeys.put("layout/fragment_reports_orientation_0", R.layout.fragment_reports_orientation);
      sKeys.put("layout/fragment_saml_based_login_0", R.layout.fragment_saml_based_login);
      sKeys.put("layout/fragment_share_button_view_0", R.layout.fragment_share_button_view);
      sKeys.put("layout/fragment_task_data_0", R.layout.fragment_task_data);
      sKeys.put("layout/fragment_task_status_action_0", R.layout.fragment_task_status_action);
      sKeys.put("layout/fragment_video_view_0", R.layout.fragment_video_view);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/fragmet_job_detail_0", R.layout.fragmet_job_detail);
      sKeys.put("layout/item_addition_layout_0", R.layout.item_addition_layout);
      sKeys.put("layout/item_alerts_0", R.layout.item_alerts);
      sKeys.put("layout/item_alternate_code_0", R.layout.item_alternate_code);
      sKeys.put("layout/item_asset_distance_0", R.layout.item_asset_distance);
      sKeys.put("layout/item_bf_job_card_0", R.layout.item_bf_job_card);
      sKeys.put("layout/item_company_info_0", R.layout.item_company_info);
      sKeys.put("layout/item_contact_0", R.layout.item_contact);
      sKeys.put("layout/item_date_search_view_0", R.layout.item_date_search_view);
      sKeys.put("layout/item_drawer_content_0", R.layout.item_drawer_content);
      sKeys.put("layout/item_dropdown_search_view_0", R.layout.item_dropdown_search_view);
      sKeys.put("layout/item_dynamic_job_0", R.layout.item_dynamic_job);
      sKeys.put("layout/item_entity_0", R.layout.item_entity);
      sKeys.put("layout/item_icon_search_view_0", R.layout.item_icon_search_view);
      sKeys.put("layout/item_info_drawer_content_child_0", R.layout.item_info_drawer_content_child);
      sKeys.put("layout/item_info_drawer_content_parent_0", R.layout.item_info_drawer_content_parent);
      sKeys.put("layout/item_job_action_0", R.layout.item_job_action);
      sKeys.put("layout/item_job_card_0", R.layout.item_job_card);
      sKeys.put("layout/item_job_card_nearby_0", R.layout.item_job_card_nearby);
      sKeys.put("layout/item_job_filter_0", R.layout.item_job_filter);
      sKeys.put("layout/item_jobfilter_parent_0", R.layout.item_jobfilter_parent);
      sKeys.put("layout/item_leaderboard_0", R.layout.item_leaderboard);
      sKeys.put("layout/item_listview_with_search_view_0", R.layout.item_listview_with_search_view);
      sKeys.put("layout/item_more_option_0", R.layout.item_more_option);
      sKeys.put("layout/item_nearby_points_card_0", R.layout.item_nearby_points_card);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_notification_action_0", R.layout.item_notification_action);
      sKeys.put("layout/item_peer_leaderboard_0", R.layout.item_peer_leaderboard);
      sKeys.put("layout/item_popup_0", R.layout.item_popup);
      sKeys.put("layout/item_report_barchart_view_0", R.layout.item_report_barchart_view);
      sKeys.put("layout/item_report_category_0", R.layout.item_report_category);
      sKeys.put("layout/item_report_group_bar_chart_view_0", R.layout.item_report_group_bar_chart_view);
      sKeys.put("layout/item_report_horizontalbarchart_view_0", R.layout.item_report_horizontalbarchart_view);
      sKeys.put("layout/item_report_linechart_view_0", R.layout.item_report_linechart_view);
      sKeys.put("layout/item_report_marquee_text_view_0", R.layout.item_report_marquee_text_view);
      sKeys.put("layout/item_report_multi_line_chart_view_0", R.layout.item_report_multi_line_chart_view);
      sKeys.put("layout/item_report_piechart_view_0", R.layout.item_report_piechart_view);
      sKeys.put("layout/item_report_recycler_view_0", R.layout.item_report_recycler_view);
      sKeys.put("layout/item_route_0", R.layout.item_route);
      sKeys.put("layout/item_route_end_trip_0", R.layout.item_route_end_trip);
      sKeys.put("layout/item_section_button_0", R.layout.item_section_button);
      sKeys.put("layout/item_sigma_passengers_0", R.layout.item_sigma_passengers);
      sKeys.put("layout/item_simple_search_view_0", R.layout.item_simple_search_view);
      sKeys.put("layout/item_social_media_login_0", R.layout.item_social_media_login);
      sKeys.put("layout/item_sub_task_short_desc_0", R.layout.item_sub_task_short_desc);
      sKeys.put("layout/item_summary_view_image_text_0", R.layout.item_summary_view_image_text);
      sKeys.put("layout/item_survey_forms_0", R.layout.item_survey_forms);
      sKeys.put("layout/item_sync_status_0", R.layout.item_sync_status);
      sKeys.put("layout/item_template_0", R.layout.item_template);
      sKeys.put("layout/item_two_step_child_0", R.layout.item_two_step_child);
      sKeys.put("layout/item_two_step_child_dista_0", R.layout.item_two_step_child_dista);
      sKeys.put("layout/item_two_step_parent_0", R.layout.item_two_step_parent);
      sKeys.put("layout/item_walls_info_0", R.layout.item_walls_info);
      sKeys.put("layout/items_change_lang_0", R.layout.items_change_lang);
      sKeys.put("layout/job_filter_activity_0", R.layout.job_filter_activity);
      sKeys.put("layout/label_field_controller_horizontal_0", R.layout.label_field_controller_horizontal);
      sKeys.put("layout/label_field_controller_vertical_0", R.layout.label_field_controller_vertical);
      sKeys.put("layout/lay_dataholder_item_0", R.layout.lay_dataholder_item);
      sKeys.put("layout/lay_drop_down_item_0", R.layout.lay_drop_down_item);
      sKeys.put("layout/lay_dynamic_rv_0", R.layout.lay_dynamic_rv);
      sKeys.put("layout/lay_leaderboard_title_value_0", R.layout.lay_leaderboard_title_value);
      sKeys.put("layout/layout_adwallz_job_detail_0", R.layout.layout_adwallz_job_detail);
      sKeys.put("layout/layout_alerts_0", R.layout.layout_alerts);
      sKeys.put("layout/layout_app_settings_0", R.layout.layout_app_settings);
      sKeys.put("layout/layout_bottom_sheet_0", R.layout.layout_bottom_sheet);
      sKeys.put("layout/layout_call_nav_action_0", R.layout.layout_call_nav_action);
      sKeys.put("layout/layout_category_list_0", R.layout.layout_category_list);
      sKeys.put("layout/layout_change_camera_0", R.layout.layout_change_camera);
      sKeys.put("layout/layout_change_langauge_0", R.layout.layout_change_langauge);
      sKeys.put("layout/layout_custom_infowindow_0", R.layout.layout_custom_infowindow);
      sKeys.put("layout/layout_dashboard_main_ride_content_0", R.layout.layout_dashboard_main_ride_content);
      sKeys.put("layout/layout_dashboard_ride_drawer_content_0", R.layout.layout_dashboard_ride_drawer_content);
      sKeys.put("layout/layout_dashboard_ride_side_menu_0", R.layout.layout_dashboard_ride_side_menu);
      sKeys.put("layout/layout_dashboard_ride_toolbar_0", R.layout.layout_dashboard_ride_toolbar);
      // This key and the next map to the same R.layout entry, so getLayoutId cannot tell the two
      // variants apart, although getDataBinder builds a different class for each.
      sKeys.put("layout/layout_dashboard_side_menu_item_0", R.layout.layout_dashboard_side_menu_item);
      sKeys.put("layout-sw600dp/layout_dashboard_side_menu_item_0", R.layout.layout_dashboard_side_menu_item);
      sKeys.put("layout/layout_delete_view_0", R.layout.layout_delete_view);
      sKeys.put("layout/layout_expandable_view_0", R.layout.layout_expandable_view);
      sKeys.put("layout/layout_match_pair_dragable_card_view_0", R.layout.layout_match_pair_dragable_card_view);
      sKeys.put("layout/layout_match_pair_undragable_card_view_0", R.layout.layout_match_pair_undragable_card_view);
      sKeys.put("layout/layout_no_data_view_0", R.layout.layout_no_data_view);
      sKeys.put("layout/layout_report_question_0", R.layout.layout_report_question);
      sKeys.put("layout/layout_ride_dashboard_bottom_menu_0", R.layout.layout_ride_dashboard_bottom_menu);
      sKeys.put("layout/layout_start_trip_0", R.layout.layout_start_trip);
      sKeys.put("layout/layout_task_information_bottom_sheet_0", R.layout.layout_task_information_bottom_sheet);
      sKeys.put("layout/layout_trip_checkin_0", R.layout.layout_trip_checkin);
      sKeys.put("layout/login_view_fragment_0", R.layout.login_view_fragment);
      sKeys.put("layout/login_view_v3_fragment_0", R.layout.login_view_v3_fragment);
      sKeys.put("layout/nearby_maps_view_fragment_0", R.layout.nearby_maps_view_fragment);
      sKeys.put("layout/search_filter_fragment_0", R.layout.search_filter_fragment);
      // Last of the 190 puts, matching the highest layout constant, 189.
      sKeys.put("layout/social_media_login_fragment_0", R.layout.social_media_login_fragment);
    }
  }
}
