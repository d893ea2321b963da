/*
 * Turns layout resource ids into binding objects for inflated views, and turns tag strings back
 * into layout ids. A static SparseIntArray maps each R.layout id to a local code from 1 to 155.
 * getDataBinder switches on that code, checks the root view's tag string and constructs the
 * matching binding implementation. getLayoutId does the reverse, going from a tag through a
 * HashMap to an R.layout id, and convertBrIdToString names the three variable ids. The tables are
 * filled in static initializers and only read afterwards; collectDependencies supplies two more
 * mappers for ids this class does not know.
 */
package com.dordatec.gulfstream;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatec.gulfstream.databinding.ActivityAddCameraContractBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddDanalockListBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddSmartLockBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddSmartLockContractBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddWifiHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddWifiHelpFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAddWifiHelpHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAgreementsBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityAlarmSoundBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChangeAgreementNameBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChangeWifiBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChatReportBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityChatReportFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityConfirmSwitchTariffBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityContractStopBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityDatePeriodPickerBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityDebtBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityDownloadDanalockBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityExoPlayerBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityExoPlayerBindingLandImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraChangePassBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraLoaderBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraModelSelectionBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraMotionBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraNotifsBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraPassBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraPowerBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraResetHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraSettingsBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraSolverBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpCameraWifiBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpVideoBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityIpWifiPassHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityLiveBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityMainBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityMotionSosBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityMotionSosFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityMotionSosHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityPaymentBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityQrCodeReaderBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityRestoreDanalockBindingImpl;
import com.dordatec.gulfstream.databinding.ActivitySelectWifiHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivitySensitivityMotionSensorBindingImpl;
import com.dordatec.gulfstream.databinding.ActivitySoftAddBindingImpl;
import com.dordatec.gulfstream.databinding.ActivitySoftAddHelpBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityTimeZonesBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityTurnOnLocationBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityWifiListBindingImpl;
import com.dordatec.gulfstream.databinding.ActivityWifiPassBindingImpl;
import com.dordatec.gulfstream.databinding.DialogIpCameraBannerBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentAirInfoBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentArchivePolisesBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentAutoPaymentBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentBuyInsuranceBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentBuyInsuranceByDayBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentBuyInsuranceDetailsBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentCamerasBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentConfigPinDevicesBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentContractStopBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentContractStopListBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentDeviceControlBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentDevicesBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentEventsFilterBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentInstructionBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentInstructionListBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentInstructionsBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentInsuranceBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentInsuranceEventBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentMainBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentMonthlyFeeBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentMyPoliseBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentNotifInstructionBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentNotifSettingBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPayDetailsBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPaymentHistoryBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPaymentSummaryBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPromoBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentPromosBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentReportsBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentScenariosBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentSuspensionCardBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentSwitchTariffBindingImpl;
import com.dordatec.gulfstream.databinding.FragmentTextBindingImpl;
import com.dordatec.gulfstream.databinding.ItemAddDanalockDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemAddDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemAgreementBindingImpl;
import com.dordatec.gulfstream.databinding.ItemApplyBindingImpl;
import com.dordatec.gulfstream.databinding.ItemBuyPoliseBannerBindingImpl;
import com.dordatec.gulfstream.databinding.ItemBuyPoliseBindingImpl;
import com.dordatec.gulfstream.databinding.ItemBuyPoliseFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemBuyPoliseHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemCameraBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatActionBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatAttachmentMessageBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatDateBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatMessageFromUserBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatMessageToUserBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatSystemMessageBindingImpl;
import com.dordatec.gulfstream.databinding.ItemChatThemeBindingImpl;
import com.dordatec.gulfstream.databinding.ItemClearFilterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemConfigPinDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemContractStopBindingImpl;
import com.dordatec.gulfstream.databinding.ItemContractStopHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemDayBindingImpl;
import com.dordatec.gulfstream.databinding.ItemDevicesBindingImpl;
import com.dordatec.gulfstream.databinding.ItemDevicesFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEmptyPolisesBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEventBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEventTypeBindingImpl;
import com.dordatec.gulfstream.databinding.ItemEventsFilterHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemHeadInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemHeadInstructionBindingImpl;
import com.dordatec.gulfstream.databinding.ItemHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInstructionListVideoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInstructionVideoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInstructionVideoVerticalBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInsuranceAmountBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInsuranceEventBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInsuranceHeadInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInsuranceHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInsurancePropertyBindingImpl;
import com.dordatec.gulfstream.databinding.ItemInsuranceRadioButtonsBindingImpl;
import com.dordatec.gulfstream.databinding.ItemIpCameraModelBindingImpl;
import com.dordatec.gulfstream.databinding.ItemIpCamerasBannerBindingImpl;
import com.dordatec.gulfstream.databinding.ItemIpCloudBindingImpl;
import com.dordatec.gulfstream.databinding.ItemMonthlyFeeHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemMyPoliseFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemMyPoliseHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemNotifSwitchBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPanelNameBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPayDetailsBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPayDetailsHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPayOperationsHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPaymentBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPaymentHistory2BindingImpl;
import com.dordatec.gulfstream.databinding.ItemPdfInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPinDeviceInfoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPinnedDeviceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPoliseBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPromoBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPromoPriceBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPromoRuleBindingImpl;
import com.dordatec.gulfstream.databinding.ItemPushPriorityBindingImpl;
import com.dordatec.gulfstream.databinding.ItemQualityStateDescrBindingImpl;
import com.dordatec.gulfstream.databinding.ItemReportsBindingImpl;
import com.dordatec.gulfstream.databinding.ItemReportsFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemReportsHeaderBindingImpl;
import com.dordatec.gulfstream.databinding.ItemScenarioBindingImpl;
import com.dordatec.gulfstream.databinding.ItemScenarioFooterBindingImpl;
import com.dordatec.gulfstream.databinding.ItemSectionKtBindingImpl;
import com.dordatec.gulfstream.databinding.ItemTextBindingImpl;
import com.dordatec.gulfstream.databinding.ItemTimeZoneBindingImpl;
import com.dordatec.gulfstream.databinding.ItemTotalPriceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every overridden method depends only on its arguments and on the
 * static tables. Those tables are written in static initializers and nowhere else in this class. A
 * layout is fully supported only when it has four things: a LAYOUT_ constant, a put in the static
 * block, a case in the single-view getDataBinder and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a key it does not hold. That
   * leaves 0 free to mean "not one of these layouts" in getDataBinder. A code only has to be
   * unique and positive and match its switch label; it never needs to equal the R.layout value.
   */
  private static final int LAYOUT_ACTIVITYADDCAMERACONTRACT = 1;

  /**
   * Codes are packed one after another, so for the activity_ layouts the code is simply the
   * position in alphabetical order. For example, activity_add_danalock_list is second and gets 2.
   */
  private static final int LAYOUT_ACTIVITYADDDANALOCKLIST = 2;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 3;

  private static final int LAYOUT_ACTIVITYADDSMARTLOCK = 4;

  private static final int LAYOUT_ACTIVITYADDSMARTLOCKCONTRACT = 5;

  private static final int LAYOUT_ACTIVITYADDWIFIHELP = 6;

  private static final int LAYOUT_ACTIVITYADDWIFIHELPFOOTER = 7;

  private static final int LAYOUT_ACTIVITYADDWIFIHELPHEADER = 8;

  private static final int LAYOUT_ACTIVITYAGREEMENTS = 9;

  private static final int LAYOUT_ACTIVITYALARMSOUND = 10;

  private static final int LAYOUT_ACTIVITYCHANGEAGREEMENTNAME = 11;

  private static final int LAYOUT_ACTIVITYCHANGEWIFI = 12;

  private static final int LAYOUT_ACTIVITYCHATREPORT = 13;

  private static final int LAYOUT_ACTIVITYCHATREPORTFOOTER = 14;

  private static final int LAYOUT_ACTIVITYCONFIRMSWITCHTARIFF = 15;

  private static final int LAYOUT_ACTIVITYCONTRACTSTOP = 16;

  private static final int LAYOUT_ACTIVITYDATEPERIODPICKER = 17;

  private static final int LAYOUT_ACTIVITYDEBT = 18;

  private static final int LAYOUT_ACTIVITYDOWNLOADDANALOCK = 19;

  /**
   * Code 20 is the only code that leads to two binding classes, one for the landscape resource
   * folder and one for the default folder. One R.layout id covers both, so getDataBinder can only
   * tell them apart by the tag on the root view.
   */
  private static final int LAYOUT_ACTIVITYEXOPLAYER = 20;

  private static final int LAYOUT_ACTIVITYIPCAMERACHANGEPASS = 21;

  private static final int LAYOUT_ACTIVITYIPCAMERAINFO = 22;

  private static final int LAYOUT_ACTIVITYIPCAMERALOADER = 23;

  private static final int LAYOUT_ACTIVITYIPCAMERAMODELSELECTION = 24;

  private static final int LAYOUT_ACTIVITYIPCAMERAMOTION = 25;

  private static final int LAYOUT_ACTIVITYIPCAMERANOTIFS = 26;

  private static final int LAYOUT_ACTIVITYIPCAMERAPASS = 27;

  private static final int LAYOUT_ACTIVITYIPCAMERAPOWER = 28;

  private static final int LAYOUT_ACTIVITYIPCAMERARESETHELP = 29;

  private static final int LAYOUT_ACTIVITYIPCAMERASETTINGS = 30;

  private static final int LAYOUT_ACTIVITYIPCAMERASOLVER = 31;

  private static final int LAYOUT_ACTIVITYIPCAMERAWIFI = 32;

  private static final int LAYOUT_ACTIVITYIPVIDEO = 33;

  private static final int LAYOUT_ACTIVITYIPWIFIPASSHELP = 34;

  private static final int LAYOUT_ACTIVITYLIVE = 35;

  /**
   * Code 36 is for activity_main, while fragment_main has its own code 71 further down. The two
   * are separate resources with separate ids and separate binding classes.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 36;

  private static final int LAYOUT_ACTIVITYMOTIONSOS = 37;

  private static final int LAYOUT_ACTIVITYMOTIONSOSFOOTER = 38;

  private static final int LAYOUT_ACTIVITYMOTIONSOSHEADER = 39;

  private static final int LAYOUT_ACTIVITYPAYMENT = 40;

  private static final int LAYOUT_ACTIVITYQRCODEREADER = 41;

  private static final int LAYOUT_ACTIVITYRESTOREDANALOCK = 42;

  private static final int LAYOUT_ACTIVITYSELECTWIFIHELP = 43;

  private static final int LAYOUT_ACTIVITYSENSITIVITYMOTIONSENSOR = 44;

  private static final int LAYOUT_ACTIVITYSOFTADD = 45;

  private static final int LAYOUT_ACTIVITYSOFTADDHELP = 46;

  private static final int LAYOUT_ACTIVITYTIMEZONES = 47;

  private static final int LAYOUT_ACTIVITYTURNONLOCATION = 48;

  private static final int LAYOUT_ACTIVITYWIFILIST = 49;

  /**
   * Code 50 closes the activity_ group: codes 1 to 50 are the fifty activity_ layouts in
   * alphabetical order.
   */
  private static final int LAYOUT_ACTIVITYWIFIPASS = 50;

  /**
   * Code 51 is the only dialog_ layout, placed between the activity_ and fragment_ groups because
   * the names are sorted alphabetically.
   */
  private static final int LAYOUT_DIALOGIPCAMERABANNER = 51;

  /**
   * The fragment_ group starts here and runs from 52 to 85, which makes 34 fragment_ layouts.
   */
  private static final int LAYOUT_FRAGMENTAIRINFO = 52;

  private static final int LAYOUT_FRAGMENTARCHIVEPOLISES = 53;

  private static final int LAYOUT_FRAGMENTAUTOPAYMENT = 54;

  private static final int LAYOUT_FRAGMENTBUYINSURANCE = 55;

  private static final int LAYOUT_FRAGMENTBUYINSURANCEBYDAY = 56;

  private static final int LAYOUT_FRAGMENTBUYINSURANCEDETAILS = 57;

  private static final int LAYOUT_FRAGMENTCAMERAS = 58;

  private static final int LAYOUT_FRAGMENTCONFIGPINDEVICES = 59;

  private static final int LAYOUT_FRAGMENTCONTRACTSTOP = 60;

  private static final int LAYOUT_FRAGMENTCONTRACTSTOPLIST = 61;

  private static final int LAYOUT_FRAGMENTDEVICE = 62;

  private static final int LAYOUT_FRAGMENTDEVICECONTROL = 63;

  private static final int LAYOUT_FRAGMENTDEVICES = 64;

  private static final int LAYOUT_FRAGMENTEVENTSFILTER = 65;

  private static final int LAYOUT_FRAGMENTINSTRUCTION = 66;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONLIST = 67;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONS = 68;

  private static final int LAYOUT_FRAGMENTINSURANCE = 69;

  private static final int LAYOUT_FRAGMENTINSURANCEEVENT = 70;

  private static final int LAYOUT_FRAGMENTMAIN = 71;

  private static final int LAYOUT_FRAGMENTMONTHLYFEE = 72;

  private static final int LAYOUT_FRAGMENTMYPOLISE = 73;

  private static final int LAYOUT_FRAGMENTNOTIFINSTRUCTION = 74;

  private static final int LAYOUT_FRAGMENTNOTIFSETTING = 75;

  private static final int LAYOUT_FRAGMENTPAYDETAILS = 76;

  private static final int LAYOUT_FRAGMENTPAYMENTHISTORY = 77;

  private static final int LAYOUT_FRAGMENTPAYMENTSUMMARY = 78;

  private static final int LAYOUT_FRAGMENTPROMO = 79;

  private static final int LAYOUT_FRAGMENTPROMOS = 80;

  private static final int LAYOUT_FRAGMENTREPORTS = 81;

  private static final int LAYOUT_FRAGMENTSCENARIOS = 82;

  private static final int LAYOUT_FRAGMENTSUSPENSIONCARD = 83;

  private static final int LAYOUT_FRAGMENTSWITCHTARIFF = 84;

  /**
   * Code 85 is the last fragment_ layout. The next code, 86, opens the item_ group, which runs to
   * 155 and so holds 70 layouts.
   */
  private static final int LAYOUT_FRAGMENTTEXT = 85;

  /**
   * The item_ group starts at 86. Together with 50 activity_, 1 dialog_ and 34 fragment_ codes,
   * that gives the 155 entries INTERNAL_LAYOUT_ID_LOOKUP is sized for.
   */
  private static final int LAYOUT_ITEMADDDANALOCKDEVICE = 86;

  private static final int LAYOUT_ITEMADDDEVICE = 87;

  private static final int LAYOUT_ITEMAGREEMENT = 88;

  private static final int LAYOUT_ITEMAPPLY = 89;

  private static final int LAYOUT_ITEMBUYPOLISE = 90;

  private static final int LAYOUT_ITEMBUYPOLISEBANNER = 91;

  private static final int LAYOUT_ITEMBUYPOLISEFOOTER = 92;

  private static final int LAYOUT_ITEMBUYPOLISEHEADER = 93;

  private static final int LAYOUT_ITEMCAMERA = 94;

  private static final int LAYOUT_ITEMCHATACTION = 95;

  private static final int LAYOUT_ITEMCHATATTACHMENTMESSAGE = 96;

  private static final int LAYOUT_ITEMCHATDATE = 97;

  private static final int LAYOUT_ITEMCHATMESSAGEFROMUSER = 98;

  private static final int LAYOUT_ITEMCHATMESSAGETOUSER = 99;

  private static final int LAYOUT_ITEMCHATSYSTEMMESSAGE = 100;

  private static final int LAYOUT_ITEMCHATTHEME = 101;

  private static final int LAYOUT_ITEMCLEARFILTER = 102;

  private static final int LAYOUT_ITEMCONFIGPINDEVICE = 103;

  private static final int LAYOUT_ITEMCONTRACTSTOP = 104;

  private static final int LAYOUT_ITEMCONTRACTSTOPHEADER = 105;

  private static final int LAYOUT_ITEMDAY = 106;

  private static final int LAYOUT_ITEMDEVICES = 107;

  private static final int LAYOUT_ITEMDEVICESFOOTER = 108;

  private static final int LAYOUT_ITEMEMPTYPOLISES = 109;

  private static final int LAYOUT_ITEMEVENT = 110;

  private static final int LAYOUT_ITEMEVENTTYPE = 111;

  private static final int LAYOUT_ITEMEVENTSFILTERHEADER = 112;

  private static final int LAYOUT_ITEMHEADINFO = 113;

  private static final int LAYOUT_ITEMHEADINSTRUCTION = 114;

  private static final int LAYOUT_ITEMHEADER = 115;

  private static final int LAYOUT_ITEMINSTRUCTIONLISTVIDEO = 116;

  private static final int LAYOUT_ITEMINSTRUCTIONVIDEO = 117;

  private static final int LAYOUT_ITEMINSTRUCTIONVIDEOVERTICAL = 118;

  private static final int LAYOUT_ITEMINSURANCEAMOUNT = 119;

  private static final int LAYOUT_ITEMINSURANCEEVENT = 120;

  private static final int LAYOUT_ITEMINSURANCEHEADINFO = 121;

  private static final int LAYOUT_ITEMINSURANCEHEADER = 122;

  private static final int LAYOUT_ITEMINSURANCEPROPERTY = 123;

  private static final int LAYOUT_ITEMINSURANCERADIOBUTTONS = 124;

  private static final int LAYOUT_ITEMIPCAMERAMODEL = 125;

  private static final int LAYOUT_ITEMIPCAMERASBANNER = 126;

  private static final int LAYOUT_ITEMIPCLOUD = 127;

  private static final int LAYOUT_ITEMMONTHLYFEEHEADER = 128;

  private static final int LAYOUT_ITEMMYPOLISEFOOTER = 129;

  private static final int LAYOUT_ITEMMYPOLISEHEADER = 130;

  private static final int LAYOUT_ITEMNOTIFSWITCH = 131;

  private static final int LAYOUT_ITEMPANELNAME = 132;

  private static final int LAYOUT_ITEMPAYDETAILS = 133;

  private static final int LAYOUT_ITEMPAYDETAILSHEADER = 134;

  /**
   * ITEMPAYMENT is 136, but the constant declared two lines below, ITEMPAYOPERATIONSHEADER, is
   * 135. The numbers follow the alphabetical order of the layout names ("pay_operations" sorts
   * before "payment"), not the order of these declarations. Nothing depends on declaration order,
   * only on each value being distinct.
   */
  private static final int LAYOUT_ITEMPAYMENT = 136;

  /**
   * Code 137 is for item_payment_history_2. The "_2" belongs to the layout name itself, and its
   * tag adds the usual "_0" after it.
   */
  private static final int LAYOUT_ITEMPAYMENTHISTORY2 = 137;

  /**
   * Code 135 is declared out of sequence, yet it fits the numbering: 134 is
   * item_pay_details_header and 136 is item_payment. Keep all three values distinct if entries are
   * reordered.
   */
  private static final int LAYOUT_ITEMPAYOPERATIONSHEADER = 135;

  private static final int LAYOUT_ITEMPDFINFO = 138;

  private static final int LAYOUT_ITEMPINDEVICEINFO = 139;

  private static final int LAYOUT_ITEMPINNEDDEVICE = 140;

  private static final int LAYOUT_ITEMPOLISE = 141;

  private static final int LAYOUT_ITEMPROMO = 142;

  private static final int LAYOUT_ITEMPROMOPRICE = 143;

  private static final int LAYOUT_ITEMPROMORULE = 144;

  private static final int LAYOUT_ITEMPUSHPRIORITY = 145;

  private static final int LAYOUT_ITEMQUALITYSTATEDESCR = 146;

  private static final int LAYOUT_ITEMREPORTS = 147;

  private static final int LAYOUT_ITEMREPORTSFOOTER = 148;

  private static final int LAYOUT_ITEMREPORTSHEADER = 149;

  private static final int LAYOUT_ITEMSCENARIO = 150;

  private static final int LAYOUT_ITEMSCENARIOFOOTER = 151;

  private static final int LAYOUT_ITEMSECTIONKT = 152;

  private static final int LAYOUT_ITEMTEXT = 153;

  private static final int LAYOUT_ITEMTIMEZONE = 154;

  /**
   * Code 155 is the highest and equals the number of layouts. A new layout would need code 156,
   * plus a put, a case and a tag entry to match.
   */
  private static final int LAYOUT_ITEMTOTALPRICE = 155;

  /**
   * Maps R.layout ids to the local codes. SparseIntArray keeps its keys sorted and finds them by
   * binary search, so a lookup among 155 keys takes at most 8 comparisons (2^8 = 256 is the first
   * power of two above 155), and it avoids Integer boxing. The initial capacity of 155 matches the
   * number of puts below, so the table is not regrown while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(155);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. If a layout's put is missing here, its id is looked up as 0 and
    // getDataBinder returns null, even though a case exists for its code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_camera_contract, LAYOUT_ACTIVITYADDCAMERACONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_danalock_list, LAYOUT_ACTIVITYADDDANALOCKLIST);
    // A put with an existing key would replace the old code. Each R.layout id appears once in this
    // block, so no entry overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_smart_lock, LAYOUT_ACTIVITYADDSMARTLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_smart_lock_contract, LAYOUT_ACTIVITYADDSMARTLOCKCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_wifi_help, LAYOUT_ACTIVITYADDWIFIHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_wifi_help_footer, LAYOUT_ACTIVITYADDWIFIHELPFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_wifi_help_header, LAYOUT_ACTIVITYADDWIFIHELPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreements, LAYOUT_ACTIVITYAGREEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_sound, LAYOUT_ACTIVITYALARMSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_agreement_name, LAYOUT_ACTIVITYCHANGEAGREEMENTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_wifi, LAYOUT_ACTIVITYCHANGEWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_report, LAYOUT_ACTIVITYCHATREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_report_footer, LAYOUT_ACTIVITYCHATREPORTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_switch_tariff, LAYOUT_ACTIVITYCONFIRMSWITCHTARIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contract_stop, LAYOUT_ACTIVITYCONTRACTSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_date_period_picker, LAYOUT_ACTIVITYDATEPERIODPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debt, LAYOUT_ACTIVITYDEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_danalock, LAYOUT_ACTIVITYDOWNLOADDANALOCK);
    // A single put covers both the landscape and the default exo_player variants, because both
    // share R.layout.activity_exo_player. Adding a second put for the same id would only overwrite
    // this one with the same code 20.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exo_player, LAYOUT_ACTIVITYEXOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_change_pass, LAYOUT_ACTIVITYIPCAMERACHANGEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_info, LAYOUT_ACTIVITYIPCAMERAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_loader, LAYOUT_ACTIVITYIPCAMERALOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_model_selection, LAYOUT_ACTIVITYIPCAMERAMODELSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_motion, LAYOUT_ACTIVITYIPCAMERAMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_notifs, LAYOUT_ACTIVITYIPCAMERANOTIFS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_pass, LAYOUT_ACTIVITYIPCAMERAPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_power, LAYOUT_ACTIVITYIPCAMERAPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_reset_help, LAYOUT_ACTIVITYIPCAMERARESETHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_settings, LAYOUT_ACTIVITYIPCAMERASETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_solver, LAYOUT_ACTIVITYIPCAMERASOLVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_camera_wifi, LAYOUT_ACTIVITYIPCAMERAWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_video, LAYOUT_ACTIVITYIPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_wifi_pass_help, LAYOUT_ACTIVITYIPWIFIPASSHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_motion_sos, LAYOUT_ACTIVITYMOTIONSOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_motion_sos_footer, LAYOUT_ACTIVITYMOTIONSOSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_motion_sos_header, LAYOUT_ACTIVITYMOTIONSOSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code_reader, LAYOUT_ACTIVITYQRCODEREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restore_danalock, LAYOUT_ACTIVITYRESTOREDANALOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_wifi_help, LAYOUT_ACTIVITYSELECTWIFIHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensitivity_motion_sensor, LAYOUT_ACTIVITYSENSITIVITYMOTIONSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_soft_add, LAYOUT_ACTIVITYSOFTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_soft_add_help, LAYOUT_ACTIVITYSOFTADDHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_zones, LAYOUT_ACTIVITYTIMEZONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_turn_on_location, LAYOUT_ACTIVITYTURNONLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_list, LAYOUT_ACTIVITYWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_pass, LAYOUT_ACTIVITYWIFIPASS);
    // The dialog_ layout is registered like any other: its id maps to code 51, and there is no
    // special handling elsewhere.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ip_camera_banner, LAYOUT_DIALOGIPCAMERABANNER);
    // From here on the fragment_ ids map to 52 through 85, in the same order as the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_info, LAYOUT_FRAGMENTAIRINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_archive_polises, LAYOUT_FRAGMENTARCHIVEPOLISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_payment, LAYOUT_FRAGMENTAUTOPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_insurance, LAYOUT_FRAGMENTBUYINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_insurance_by_day, LAYOUT_FRAGMENTBUYINSURANCEBYDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_insurance_details, LAYOUT_FRAGMENTBUYINSURANCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cameras, LAYOUT_FRAGMENTCAMERAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_config_pin_devices, LAYOUT_FRAGMENTCONFIGPINDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract_stop, LAYOUT_FRAGMENTCONTRACTSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract_stop_list, LAYOUT_FRAGMENTCONTRACTSTOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_control, LAYOUT_FRAGMENTDEVICECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_devices, LAYOUT_FRAGMENTDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events_filter, LAYOUT_FRAGMENTEVENTSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instruction, LAYOUT_FRAGMENTINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instruction_list, LAYOUT_FRAGMENTINSTRUCTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instructions, LAYOUT_FRAGMENTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insurance, LAYOUT_FRAGMENTINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insurance_event, LAYOUT_FRAGMENTINSURANCEEVENT);
    // fragment_main maps to 71. If it shared a code with activity_main (36), the switch would
    // build the wrong binding class for one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monthly_fee, LAYOUT_FRAGMENTMONTHLYFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_polise, LAYOUT_FRAGMENTMYPOLISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notif_instruction, LAYOUT_FRAGMENTNOTIFINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notif_setting, LAYOUT_FRAGMENTNOTIFSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_details, LAYOUT_FRAGMENTPAYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_history, LAYOUT_FRAGMENTPAYMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_summary, LAYOUT_FRAGMENTPAYMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promo, LAYOUT_FRAGMENTPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promos, LAYOUT_FRAGMENTPROMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenarios, LAYOUT_FRAGMENTSCENARIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suspension_card, LAYOUT_FRAGMENTSUSPENSIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_tariff, LAYOUT_FRAGMENTSWITCHTARIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text, LAYOUT_FRAGMENTTEXT);
    // The item_ ids start here at code 86. Many of these layouts have "header" or "footer"
    // variants, and each variant gets its own id and code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_danalock_device, LAYOUT_ITEMADDDANALOCKDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device, LAYOUT_ITEMADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apply, LAYOUT_ITEMAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_buy_polise, LAYOUT_ITEMBUYPOLISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_buy_polise_banner, LAYOUT_ITEMBUYPOLISEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_buy_polise_footer, LAYOUT_ITEMBUYPOLISEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_buy_polise_header, LAYOUT_ITEMBUYPOLISEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera, LAYOUT_ITEMCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_action, LAYOUT_ITEMCHATACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_attachment_message, LAYOUT_ITEMCHATATTACHMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_date, LAYOUT_ITEMCHATDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_from_user, LAYOUT_ITEMCHATMESSAGEFROMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_to_user, LAYOUT_ITEMCHATMESSAGETOUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_system_message, LAYOUT_ITEMCHATSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_theme, LAYOUT_ITEMCHATTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clear_filter, LAYOUT_ITEMCLEARFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config_pin_device, LAYOUT_ITEMCONFIGPINDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contract_stop, LAYOUT_ITEMCONTRACTSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contract_stop_header, LAYOUT_ITEMCONTRACTSTOPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day, LAYOUT_ITEMDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_devices, LAYOUT_ITEMDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_devices_footer, LAYOUT_ITEMDEVICESFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_polises, LAYOUT_ITEMEMPTYPOLISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_type, LAYOUT_ITEMEVENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_events_filter_header, LAYOUT_ITEMEVENTSFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_info, LAYOUT_ITEMHEADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_instruction, LAYOUT_ITEMHEADINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instruction_list_video, LAYOUT_ITEMINSTRUCTIONLISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instruction_video, LAYOUT_ITEMINSTRUCTIONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instruction_video_vertical, LAYOUT_ITEMINSTRUCTIONVIDEOVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_insurance_amount, LAYOUT_ITEMINSURANCEAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_insurance_event, LAYOUT_ITEMINSURANCEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_insurance_head_info, LAYOUT_ITEMINSURANCEHEADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_insurance_header, LAYOUT_ITEMINSURANCEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_insurance_property, LAYOUT_ITEMINSURANCEPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_insurance_radio_buttons, LAYOUT_ITEMINSURANCERADIOBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ip_camera_model, LAYOUT_ITEMIPCAMERAMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ip_cameras_banner, LAYOUT_ITEMIPCAMERASBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ip_cloud, LAYOUT_ITEMIPCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_monthly_fee_header, LAYOUT_ITEMMONTHLYFEEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_polise_footer, LAYOUT_ITEMMYPOLISEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_polise_header, LAYOUT_ITEMMYPOLISEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notif_switch, LAYOUT_ITEMNOTIFSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_panel_name, LAYOUT_ITEMPANELNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_details, LAYOUT_ITEMPAYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_details_header, LAYOUT_ITEMPAYDETAILSHEADER);
    // Entries are listed by layout name, so the pay_operations header (code 135) comes before
    // item_payment (136). Only the id-to-code pairing matters, not the listing order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_operations_header, LAYOUT_ITEMPAYOPERATIONSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment, LAYOUT_ITEMPAYMENT);
    // The key is R.layout.item_payment_history_2, and the value is 137. The "2" in this layout's
    // name has nothing to do with the local code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_history_2, LAYOUT_ITEMPAYMENTHISTORY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_info, LAYOUT_ITEMPDFINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pin_device_info, LAYOUT_ITEMPINDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pinned_device, LAYOUT_ITEMPINNEDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_polise, LAYOUT_ITEMPOLISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promo, LAYOUT_ITEMPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promo_price, LAYOUT_ITEMPROMOPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promo_rule, LAYOUT_ITEMPROMORULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_push_priority, LAYOUT_ITEMPUSHPRIORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quality_state_descr, LAYOUT_ITEMQUALITYSTATEDESCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reports, LAYOUT_ITEMREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reports_footer, LAYOUT_ITEMREPORTSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reports_header, LAYOUT_ITEMREPORTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scenario, LAYOUT_ITEMSCENARIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scenario_footer, LAYOUT_ITEMSCENARIOFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_section_kt, LAYOUT_ITEMSECTIONKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text, LAYOUT_ITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_zone, LAYOUT_ITEMTIMEZONE);
    // The last put assigns code 155. After this block the table holds exactly 155 entries, one per
    // LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_total_price, LAYOUT_ITEMTOTALPRICE);
  }

  /**
   * Creates the binding for a layout with one root view. It turns the R.layout id into a local
   * code, checks the root's tag, and constructs the implementation class for that tag. It returns
   * null when the id is not in the table, and throws when the id is known but the tag is missing
   * or does not match. Example: layoutId = R.layout.item_day gives code 106; with tag
   * "layout/item_day_0" the result is a new ItemDayBindingImpl(component, view).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table gives 0 here, the SparseIntArray default. This is what sends
    // layouts from other modules to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Codes are always 1 or more, so this test passes exactly for the 155 registered layouts.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view that was passed in. A null view would throw
      // NullPointerException on this call, before any tag test.
      final Object tag = view.getTag();
      // A known layout with a null tag can't be matched to a variant. It is treated as an error
      // instead of a miss, so a null result always means an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a new binding or throws IllegalArgumentException, so control never falls
      // through to the next label. For a code between 1 and 155 the final return null is never
      // reached.
      switch(localizedLayoutId) {
        // Code 1. The literal string is the receiver of equals, so a tag that is not a String,
        // such as an Integer, simply fails the test and reaches the throw; no ClassCastException
        // occurs.
        case  LAYOUT_ACTIVITYADDCAMERACONTRACT: {
          if ("layout/activity_add_camera_contract_0".equals(tag)) {
            return new ActivityAddCameraContractBindingImpl(component, view);
          }
          // The message joins the received tag with string concatenation, which calls its
          // toString. A view inflated from another layout therefore shows that layout's tag in the
          // error.
          throw new IllegalArgumentException("The tag for activity_add_camera_contract is invalid. Received: " + tag);
        }
        // Code 2. The tag must match exactly, including the "layout/" folder prefix and the "_0"
        // suffix. "activity_add_danalock_list_0" without the prefix would be rejected.
        case  LAYOUT_ACTIVITYADDDANALOCKLIST: {
          if ("layout/activity_add_danalock_list_0".equals(tag)) {
            return new ActivityAddDanalockListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_danalock_list is invalid. Received: " + tag);
        }
        // Code 3. Passing the id of activity_add_device together with a view inflated from
        // activity_add_smart_lock reaches this case, fails the tag test and throws. The tag guards
        // against pairing an id with the wrong view.
        case  LAYOUT_ACTIVITYADDDEVICE: {
          if ("layout/activity_add_device_0".equals(tag)) {
            return new ActivityAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSMARTLOCK: {
          if ("layout/activity_add_smart_lock_0".equals(tag)) {
            return new ActivityAddSmartLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_smart_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSMARTLOCKCONTRACT: {
          if ("layout/activity_add_smart_lock_contract_0".equals(tag)) {
            return new ActivityAddSmartLockContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_smart_lock_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDWIFIHELP: {
          if ("layout/activity_add_wifi_help_0".equals(tag)) {
            return new ActivityAddWifiHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_wifi_help is invalid. Received: " + tag);
        }
        // Code 7. The footer and header layouts of the add-wifi-help group (codes 7 and 8) are
        // separate resources with their own tags and binding classes, not variants of code 6.
        case  LAYOUT_ACTIVITYADDWIFIHELPFOOTER: {
          if ("layout/activity_add_wifi_help_footer_0".equals(tag)) {
            return new ActivityAddWifiHelpFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_wifi_help_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDWIFIHELPHEADER: {
          if ("layout/activity_add_wifi_help_header_0".equals(tag)) {
            return new ActivityAddWifiHelpHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_wifi_help_header is invalid. Received: " + tag);
        }
        // Code 9. The layout id, not the tag, picks the case; the tag then only confirms the
        // layout. Tag "layout/activity_agreements_0" with the id of activity_alarm_sound goes to
        // case 10 and throws.
        case  LAYOUT_ACTIVITYAGREEMENTS: {
          if ("layout/activity_agreements_0".equals(tag)) {
            return new ActivityAgreementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreements is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMSOUND: {
          if ("layout/activity_alarm_sound_0".equals(tag)) {
            return new ActivityAlarmSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEAGREEMENTNAME: {
          if ("layout/activity_change_agreement_name_0".equals(tag)) {
            return new ActivityChangeAgreementNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_agreement_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEWIFI: {
          if ("layout/activity_change_wifi_0".equals(tag)) {
            return new ActivityChangeWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATREPORT: {
          if ("layout/activity_chat_report_0".equals(tag)) {
            return new ActivityChatReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATREPORTFOOTER: {
          if ("layout/activity_chat_report_footer_0".equals(tag)) {
            return new ActivityChatReportFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_report_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMSWITCHTARIFF: {
          if ("layout/activity_confirm_switch_tariff_0".equals(tag)) {
            return new ActivityConfirmSwitchTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_switch_tariff is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTRACTSTOP: {
          if ("layout/activity_contract_stop_0".equals(tag)) {
            return new ActivityContractStopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_stop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATEPERIODPICKER: {
          if ("layout/activity_date_period_picker_0".equals(tag)) {
            return new ActivityDatePeriodPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_date_period_picker is invalid. Received: " + tag);
        }
        // Code 18. Like most cases, one tag is accepted and there is one binding class. Only case
        // 20 accepts two tags.
        case  LAYOUT_ACTIVITYDEBT: {
          if ("layout/activity_debt_0".equals(tag)) {
            return new ActivityDebtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADDANALOCK: {
          if ("layout/activity_download_danalock_0".equals(tag)) {
            return new ActivityDownloadDanalockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_danalock is invalid. Received: " + tag);
        }
        // Code 20 is the only case with two accepted tags. Each tag selects its own class, and
        // both results are returned as ViewDataBinding.
        case  LAYOUT_ACTIVITYEXOPLAYER: {
          // The "layout-land/" prefix marks a view inflated from the landscape resource folder,
          // which uses ActivityExoPlayerBindingLandImpl. This test comes first, but since the two
          // tags differ, swapping the two tests would not change the result.
          if ("layout-land/activity_exo_player_0".equals(tag)) {
            return new ActivityExoPlayerBindingLandImpl(component, view);
          }
          // Reached only when the tag is not the landscape one. A tag from the default folder
          // gives ActivityExoPlayerBindingImpl.
          if ("layout/activity_exo_player_0".equals(tag)) {
            return new ActivityExoPlayerBindingImpl(component, view);
          }
          // Any third value, such as a tag from another layout or one from a folder with no
          // variant, ends here with the received tag in the message.
          throw new IllegalArgumentException("The tag for activity_exo_player is invalid. Received: " + tag);
        }
        // Code 21. The IP camera screens take codes 21 through 32, one per layout. Each has a
        // distinct tag, so a wrong pairing among them is caught by the tag test.
        case  LAYOUT_ACTIVITYIPCAMERACHANGEPASS: {
          if ("layout/activity_ip_camera_change_pass_0".equals(tag)) {
            return new ActivityIpCameraChangePassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_change_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERAINFO: {
          if ("layout/activity_ip_camera_info_0".equals(tag)) {
            return new ActivityIpCameraInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERALOADER: {
          if ("layout/activity_ip_camera_loader_0".equals(tag)) {
            return new ActivityIpCameraLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERAMODELSELECTION: {
          if ("layout/activity_ip_camera_model_selection_0".equals(tag)) {
            return new ActivityIpCameraModelSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_model_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERAMOTION: {
          if ("layout/activity_ip_camera_motion_0".equals(tag)) {
            return new ActivityIpCameraMotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_motion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERANOTIFS: {
          if ("layout/activity_ip_camera_notifs_0".equals(tag)) {
            return new ActivityIpCameraNotifsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_notifs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERAPASS: {
          if ("layout/activity_ip_camera_pass_0".equals(tag)) {
            return new ActivityIpCameraPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERAPOWER: {
          if ("layout/activity_ip_camera_power_0".equals(tag)) {
            return new ActivityIpCameraPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_power is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERARESETHELP: {
          if ("layout/activity_ip_camera_reset_help_0".equals(tag)) {
            return new ActivityIpCameraResetHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_reset_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERASETTINGS: {
          if ("layout/activity_ip_camera_settings_0".equals(tag)) {
            return new ActivityIpCameraSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPCAMERASOLVER: {
          if ("layout/activity_ip_camera_solver_0".equals(tag)) {
            return new ActivityIpCameraSolverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_solver is invalid. Received: " + tag);
        }
        // Code 32, the last of the IP camera activity layouts. Code 33 (activity_ip_video) is a
        // separate layout, even though its name shares the ip_ prefix.
        case  LAYOUT_ACTIVITYIPCAMERAWIFI: {
          if ("layout/activity_ip_camera_wifi_0".equals(tag)) {
            return new ActivityIpCameraWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_camera_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPVIDEO: {
          if ("layout/activity_ip_video_0".equals(tag)) {
            return new ActivityIpVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPWIFIPASSHELP: {
          if ("layout/activity_ip_wifi_pass_help_0".equals(tag)) {
            return new ActivityIpWifiPassHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_wifi_pass_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        // Code 36. Only "layout/activity_main_0" is accepted; "layout/fragment_main_0" would throw
        // here, because that tag belongs to code 71.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // A non-matching tag is a hard error and not a null return. Callers cannot fall back to
          // another mapper for an id this table knows.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOTIONSOS: {
          if ("layout/activity_motion_sos_0".equals(tag)) {
            return new ActivityMotionSosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_motion_sos is invalid. Received: " + tag);
        }
        // Code 38. The motion_sos footer and header (38, 39) are checked the same way as the main
        // motion_sos layout (37), each with its own class.
        case  LAYOUT_ACTIVITYMOTIONSOSFOOTER: {
          if ("layout/activity_motion_sos_footer_0".equals(tag)) {
            return new ActivityMotionSosFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_motion_sos_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOTIONSOSHEADER: {
          if ("layout/activity_motion_sos_header_0".equals(tag)) {
            return new ActivityMotionSosHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_motion_sos_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEREADER: {
          if ("layout/activity_qr_code_reader_0".equals(tag)) {
            return new ActivityQrCodeReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESTOREDANALOCK: {
          if ("layout/activity_restore_danalock_0".equals(tag)) {
            return new ActivityRestoreDanalockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_restore_danalock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTWIFIHELP: {
          if ("layout/activity_select_wifi_help_0".equals(tag)) {
            return new ActivitySelectWifiHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_wifi_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSITIVITYMOTIONSENSOR: {
          if ("layout/activity_sensitivity_motion_sensor_0".equals(tag)) {
            return new ActivitySensitivityMotionSensorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sensitivity_motion_sensor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOFTADD: {
          if ("layout/activity_soft_add_0".equals(tag)) {
            return new ActivitySoftAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soft_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOFTADDHELP: {
          if ("layout/activity_soft_add_help_0".equals(tag)) {
            return new ActivitySoftAddHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soft_add_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEZONES: {
          if ("layout/activity_time_zones_0".equals(tag)) {
            return new ActivityTimeZonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_zones is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTURNONLOCATION: {
          if ("layout/activity_turn_on_location_0".equals(tag)) {
            return new ActivityTurnOnLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_turn_on_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFILIST: {
          if ("layout/activity_wifi_list_0".equals(tag)) {
            return new ActivityWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_list is invalid. Received: " + tag);
        }
        // Code 50, the last activity_ case. The cases run in code order, although a switch on int
        // does not depend on the order of its labels.
        case  LAYOUT_ACTIVITYWIFIPASS: {
          if ("layout/activity_wifi_pass_0".equals(tag)) {
            return new ActivityWifiPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_pass is invalid. Received: " + tag);
        }
        // Code 51, the only dialog_ case. Its tag begins with "layout/" like the rest; the dialog_
        // prefix is just part of the layout name.
        case  LAYOUT_DIALOGIPCAMERABANNER: {
          if ("layout/dialog_ip_camera_banner_0".equals(tag)) {
            return new DialogIpCameraBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ip_camera_banner is invalid. Received: " + tag);
        }
        // Code 52 opens the fragment_ cases. These are checked the same way as the activity cases:
        // one exact tag, one binding class.
        case  LAYOUT_FRAGMENTAIRINFO: {
          if ("layout/fragment_air_info_0".equals(tag)) {
            return new FragmentAirInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARCHIVEPOLISES: {
          if ("layout/fragment_archive_polises_0".equals(tag)) {
            return new FragmentArchivePolisesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_archive_polises is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOPAYMENT: {
          if ("layout/fragment_auto_payment_0".equals(tag)) {
            return new FragmentAutoPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYINSURANCE: {
          if ("layout/fragment_buy_insurance_0".equals(tag)) {
            return new FragmentBuyInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYINSURANCEBYDAY: {
          if ("layout/fragment_buy_insurance_by_day_0".equals(tag)) {
            return new FragmentBuyInsuranceByDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_insurance_by_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYINSURANCEDETAILS: {
          if ("layout/fragment_buy_insurance_details_0".equals(tag)) {
            return new FragmentBuyInsuranceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_insurance_details is invalid. Received: " + tag);
        }
        // Code 58. The id alone decides the case; a fragment_cameras id combined with an
        // item_camera view (code 94) throws here.
        case  LAYOUT_FRAGMENTCAMERAS: {
          if ("layout/fragment_cameras_0".equals(tag)) {
            return new FragmentCamerasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cameras is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGPINDEVICES: {
          if ("layout/fragment_config_pin_devices_0".equals(tag)) {
            return new FragmentConfigPinDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_config_pin_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTRACTSTOP: {
          if ("layout/fragment_contract_stop_0".equals(tag)) {
            return new FragmentContractStopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contract_stop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTRACTSTOPLIST: {
          if ("layout/fragment_contract_stop_list_0".equals(tag)) {
            return new FragmentContractStopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contract_stop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECONTROL: {
          if ("layout/fragment_device_control_0".equals(tag)) {
            return new FragmentDeviceControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_control is invalid. Received: " + tag);
        }
        // Code 64. Both fragment_devices and item_devices (code 107) have a binding class, and
        // their tags differ only in prefix. The tag is compared as a whole, so the two cannot be
        // confused.
        case  LAYOUT_FRAGMENTDEVICES: {
          if ("layout/fragment_devices_0".equals(tag)) {
            return new FragmentDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTSFILTER: {
          if ("layout/fragment_events_filter_0".equals(tag)) {
            return new FragmentEventsFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events_filter is invalid. Received: " + tag);
        }
        // Code 66. fragment_instruction and fragment_instructions (code 68) differ by one letter
        // in the tag. Because equals compares the whole string, each accepts only its own tag.
        case  LAYOUT_FRAGMENTINSTRUCTION: {
          if ("layout/fragment_instruction_0".equals(tag)) {
            return new FragmentInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTRUCTIONLIST: {
          if ("layout/fragment_instruction_list_0".equals(tag)) {
            return new FragmentInstructionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instruction_list is invalid. Received: " + tag);
        }
        // Code 68. "layout/fragment_instruction_0" (the tag for code 66) is rejected here, because
        // the accepted tag has "instructions" with the extra "s".
        case  LAYOUT_FRAGMENTINSTRUCTIONS: {
          if ("layout/fragment_instructions_0".equals(tag)) {
            return new FragmentInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCE: {
          if ("layout/fragment_insurance_0".equals(tag)) {
            return new FragmentInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSURANCEEVENT: {
          if ("layout/fragment_insurance_event_0".equals(tag)) {
            return new FragmentInsuranceEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_event is invalid. Received: " + tag);
        }
        // Code 71. This case and case 36 both end in "main_0", but the "fragment_" and "activity_"
        // parts make the tags distinct.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONTHLYFEE: {
          if ("layout/fragment_monthly_fee_0".equals(tag)) {
            return new FragmentMonthlyFeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monthly_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPOLISE: {
          if ("layout/fragment_my_polise_0".equals(tag)) {
            return new FragmentMyPoliseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_polise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFINSTRUCTION: {
          if ("layout/fragment_notif_instruction_0".equals(tag)) {
            return new FragmentNotifInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notif_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFSETTING: {
          if ("layout/fragment_notif_setting_0".equals(tag)) {
            return new FragmentNotifSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notif_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYDETAILS: {
          if ("layout/fragment_pay_details_0".equals(tag)) {
            return new FragmentPayDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTHISTORY: {
          if ("layout/fragment_payment_history_0".equals(tag)) {
            return new FragmentPaymentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSUMMARY: {
          if ("layout/fragment_payment_summary_0".equals(tag)) {
            return new FragmentPaymentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_summary is invalid. Received: " + tag);
        }
        // Code 79, fragment_promo, and code 80, fragment_promos, form another one-letter pair.
        // Each has its own tag and binding class.
        case  LAYOUT_FRAGMENTPROMO: {
          if ("layout/fragment_promo_0".equals(tag)) {
            return new FragmentPromoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOS: {
          if ("layout/fragment_promos_0".equals(tag)) {
            return new FragmentPromosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTS: {
          if ("layout/fragment_reports_0".equals(tag)) {
            return new FragmentReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENARIOS: {
          if ("layout/fragment_scenarios_0".equals(tag)) {
            return new FragmentScenariosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenarios is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUSPENSIONCARD: {
          if ("layout/fragment_suspension_card_0".equals(tag)) {
            return new FragmentSuspensionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suspension_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHTARIFF: {
          if ("layout/fragment_switch_tariff_0".equals(tag)) {
            return new FragmentSwitchTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_tariff is invalid. Received: " + tag);
        }
        // Code 85, the last fragment_ case. The next case, 86, starts the item_ group.
        case  LAYOUT_FRAGMENTTEXT: {
          if ("layout/fragment_text_0".equals(tag)) {
            return new FragmentTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text is invalid. Received: " + tag);
        }
        // Code 86 opens the item_ cases. These cover list rows as well as headers and footers, and
        // each kind is its own layout with its own tag.
        case  LAYOUT_ITEMADDDANALOCKDEVICE: {
          if ("layout/item_add_danalock_device_0".equals(tag)) {
            return new ItemAddDanalockDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_danalock_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICE: {
          if ("layout/item_add_device_0".equals(tag)) {
            return new ItemAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGREEMENT: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLY: {
          if ("layout/item_apply_0".equals(tag)) {
            return new ItemApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apply is invalid. Received: " + tag);
        }
        // Code 90. The tag "layout/item_buy_polise_0" differs from the banner, footer and header
        // tags (codes 91 to 93), which all start with the same text but go on past "polise". An
        // exact equals keeps them apart.
        case  LAYOUT_ITEMBUYPOLISE: {
          if ("layout/item_buy_polise_0".equals(tag)) {
            return new ItemBuyPoliseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_polise is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYPOLISEBANNER: {
          if ("layout/item_buy_polise_banner_0".equals(tag)) {
            return new ItemBuyPoliseBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_polise_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYPOLISEFOOTER: {
          if ("layout/item_buy_polise_footer_0".equals(tag)) {
            return new ItemBuyPoliseFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_polise_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYPOLISEHEADER: {
          if ("layout/item_buy_polise_header_0".equals(tag)) {
            return new ItemBuyPoliseHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_polise_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAMERA: {
          if ("layout/item_camera_0".equals(tag)) {
            return new ItemCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATACTION: {
          if ("layout/item_chat_action_0".equals(tag)) {
            return new ItemChatActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATATTACHMENTMESSAGE: {
          if ("layout/item_chat_attachment_message_0".equals(tag)) {
            return new ItemChatAttachmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_attachment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATDATE: {
          if ("layout/item_chat_date_0".equals(tag)) {
            return new ItemChatDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_date is invalid. Received: " + tag);
        }
        // Code 98. The chat message layouts have a separate layout and code for each direction (98
        // from user, 99 to user, 100 system).
        case  LAYOUT_ITEMCHATMESSAGEFROMUSER: {
          if ("layout/item_chat_message_from_user_0".equals(tag)) {
            return new ItemChatMessageFromUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_from_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMESSAGETOUSER: {
          if ("layout/item_chat_message_to_user_0".equals(tag)) {
            return new ItemChatMessageToUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_to_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSYSTEMMESSAGE: {
          if ("layout/item_chat_system_message_0".equals(tag)) {
            return new ItemChatSystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATTHEME: {
          if ("layout/item_chat_theme_0".equals(tag)) {
            return new ItemChatThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLEARFILTER: {
          if ("layout/item_clear_filter_0".equals(tag)) {
            return new ItemClearFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clear_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFIGPINDEVICE: {
          if ("layout/item_config_pin_device_0".equals(tag)) {
            return new ItemConfigPinDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_config_pin_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTRACTSTOP: {
          if ("layout/item_contract_stop_0".equals(tag)) {
            return new ItemContractStopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contract_stop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTRACTSTOPHEADER: {
          if ("layout/item_contract_stop_header_0".equals(tag)) {
            return new ItemContractStopHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contract_stop_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAY: {
          if ("layout/item_day_0".equals(tag)) {
            return new ItemDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_day is invalid. Received: " + tag);
        }
        // Code 107. item_devices and item_devices_footer (code 108) share the same start, but the
        // footer's tag has the extra "_footer" before "_0".
        case  LAYOUT_ITEMDEVICES: {
          if ("layout/item_devices_0".equals(tag)) {
            return new ItemDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESFOOTER: {
          if ("layout/item_devices_footer_0".equals(tag)) {
            return new ItemDevicesFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_devices_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYPOLISES: {
          if ("layout/item_empty_polises_0".equals(tag)) {
            return new ItemEmptyPolisesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_polises is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENT: {
          if ("layout/item_event_0".equals(tag)) {
            return new ItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTTYPE: {
          if ("layout/item_event_type_0".equals(tag)) {
            return new ItemEventTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTSFILTERHEADER: {
          if ("layout/item_events_filter_header_0".equals(tag)) {
            return new ItemEventsFilterHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_events_filter_header is invalid. Received: " + tag);
        }
        // Code 113. item_head_info, item_head_instruction (114) and item_header (115) share a
        // prefix, and each accepts only its own full tag.
        case  LAYOUT_ITEMHEADINFO: {
          if ("layout/item_head_info_0".equals(tag)) {
            return new ItemHeadInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_head_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADINSTRUCTION: {
          if ("layout/item_head_instruction_0".equals(tag)) {
            return new ItemHeadInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_head_instruction is invalid. Received: " + tag);
        }
        // Code 115. "layout/item_header_0" differs from "layout/item_head_info_0" after "head", so
        // a view from code 113 throws here.
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTIONLISTVIDEO: {
          if ("layout/item_instruction_list_video_0".equals(tag)) {
            return new ItemInstructionListVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instruction_list_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTIONVIDEO: {
          if ("layout/item_instruction_video_0".equals(tag)) {
            return new ItemInstructionVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instruction_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSTRUCTIONVIDEOVERTICAL: {
          if ("layout/item_instruction_video_vertical_0".equals(tag)) {
            return new ItemInstructionVideoVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_instruction_video_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSURANCEAMOUNT: {
          if ("layout/item_insurance_amount_0".equals(tag)) {
            return new ItemInsuranceAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_insurance_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSURANCEEVENT: {
          if ("layout/item_insurance_event_0".equals(tag)) {
            return new ItemInsuranceEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_insurance_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSURANCEHEADINFO: {
          if ("layout/item_insurance_head_info_0".equals(tag)) {
            return new ItemInsuranceHeadInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_insurance_head_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSURANCEHEADER: {
          if ("layout/item_insurance_header_0".equals(tag)) {
            return new ItemInsuranceHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_insurance_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSURANCEPROPERTY: {
          if ("layout/item_insurance_property_0".equals(tag)) {
            return new ItemInsurancePropertyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_insurance_property is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSURANCERADIOBUTTONS: {
          if ("layout/item_insurance_radio_buttons_0".equals(tag)) {
            return new ItemInsuranceRadioButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_insurance_radio_buttons is invalid. Received: " + tag);
        }
        // Code 125. The tag contains "ip_camera_model", and 126 contains "ip_cameras_banner".
        // Singular and plural stay distinct because the comparison is exact.
        case  LAYOUT_ITEMIPCAMERAMODEL: {
          if ("layout/item_ip_camera_model_0".equals(tag)) {
            return new ItemIpCameraModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ip_camera_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIPCAMERASBANNER: {
          if ("layout/item_ip_cameras_banner_0".equals(tag)) {
            return new ItemIpCamerasBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ip_cameras_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIPCLOUD: {
          if ("layout/item_ip_cloud_0".equals(tag)) {
            return new ItemIpCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ip_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONTHLYFEEHEADER: {
          if ("layout/item_monthly_fee_header_0".equals(tag)) {
            return new ItemMonthlyFeeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_monthly_fee_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPOLISEFOOTER: {
          if ("layout/item_my_polise_footer_0".equals(tag)) {
            return new ItemMyPoliseFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_polise_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPOLISEHEADER: {
          if ("layout/item_my_polise_header_0".equals(tag)) {
            return new ItemMyPoliseHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_polise_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFSWITCH: {
          if ("layout/item_notif_switch_0".equals(tag)) {
            return new ItemNotifSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notif_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPANELNAME: {
          if ("layout/item_panel_name_0".equals(tag)) {
            return new ItemPanelNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_panel_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYDETAILS: {
          if ("layout/item_pay_details_0".equals(tag)) {
            return new ItemPayDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_details is invalid. Received: " + tag);
        }
        // Code 134. The tags "layout/item_pay_details_0" (133) and
        // "layout/item_pay_details_header_0" (134) each belong to a single case.
        case  LAYOUT_ITEMPAYDETAILSHEADER: {
          if ("layout/item_pay_details_header_0".equals(tag)) {
            return new ItemPayDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_details_header is invalid. Received: " + tag);
        }
        // Code 135 is checked here, between 134 and 136, which matches its value even though its
        // constant was declared after ITEMPAYMENT.
        case  LAYOUT_ITEMPAYOPERATIONSHEADER: {
          if ("layout/item_pay_operations_header_0".equals(tag)) {
            return new ItemPayOperationsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_operations_header is invalid. Received: " + tag);
        }
        // Code 136. The accepted tag is "layout/item_payment_0"; "layout/item_payment_history_2_0"
        // belongs to case 137 and throws here.
        case  LAYOUT_ITEMPAYMENT: {
          if ("layout/item_payment_0".equals(tag)) {
            return new ItemPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment is invalid. Received: " + tag);
        }
        // Code 137. The tag ends in "_2_0": "_2" is part of the layout name and "_0" is the usual
        // suffix, so "layout/item_payment_history_2" alone would throw.
        case  LAYOUT_ITEMPAYMENTHISTORY2: {
          if ("layout/item_payment_history_2_0".equals(tag)) {
            return new ItemPaymentHistory2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_history_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPDFINFO: {
          if ("layout/item_pdf_info_0".equals(tag)) {
            return new ItemPdfInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPINDEVICEINFO: {
          if ("layout/item_pin_device_info_0".equals(tag)) {
            return new ItemPinDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pin_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPINNEDDEVICE: {
          if ("layout/item_pinned_device_0".equals(tag)) {
            return new ItemPinnedDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pinned_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOLISE: {
          if ("layout/item_polise_0".equals(tag)) {
            return new ItemPoliseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_polise is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMO: {
          if ("layout/item_promo_0".equals(tag)) {
            return new ItemPromoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMOPRICE: {
          if ("layout/item_promo_price_0".equals(tag)) {
            return new ItemPromoPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promo_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMORULE: {
          if ("layout/item_promo_rule_0".equals(tag)) {
            return new ItemPromoRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promo_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUSHPRIORITY: {
          if ("layout/item_push_priority_0".equals(tag)) {
            return new ItemPushPriorityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_push_priority is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUALITYSTATEDESCR: {
          if ("layout/item_quality_state_descr_0".equals(tag)) {
            return new ItemQualityStateDescrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quality_state_descr is invalid. Received: " + tag);
        }
        // Code 147. The reports row, footer and header (147 to 149) follow the same
        // row-plus-decoration pattern as the devices and scenario layouts.
        case  LAYOUT_ITEMREPORTS: {
          if ("layout/item_reports_0".equals(tag)) {
            return new ItemReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTSFOOTER: {
          if ("layout/item_reports_footer_0".equals(tag)) {
            return new ItemReportsFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reports_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTSHEADER: {
          if ("layout/item_reports_header_0".equals(tag)) {
            return new ItemReportsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reports_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENARIO: {
          if ("layout/item_scenario_0".equals(tag)) {
            return new ItemScenarioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scenario is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENARIOFOOTER: {
          if ("layout/item_scenario_footer_0".equals(tag)) {
            return new ItemScenarioFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scenario_footer is invalid. Received: " + tag);
        }
        // Code 152. The name item_section_kt is used as it is, both in the tag and in the binding
        // class ItemSectionKtBindingImpl.
        case  LAYOUT_ITEMSECTIONKT: {
          if ("layout/item_section_kt_0".equals(tag)) {
            return new ItemSectionKtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_section_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXT: {
          if ("layout/item_text_0".equals(tag)) {
            return new ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMEZONE: {
          if ("layout/item_time_zone_0".equals(tag)) {
            return new ItemTimeZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_zone is invalid. Received: " + tag);
        }
        // Code 155, the last case. With it, every code from 1 to 155 has a label, so no registered
        // code can fall through the switch.
        case  LAYOUT_ITEMTOTALPRICE: {
          if ("layout/item_total_price_0".equals(tag)) {
            return new ItemTotalPriceBindingImpl(component, view);
          }
          // The last throw. Like the others, it stops a known layout from being bound to a view
          // whose tag does not match.
          throw new IllegalArgumentException("The tag for item_total_price is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, that is, when layoutId is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. A null result means this mapper does not own the layout, and the
    // mappers from collectDependencies can be asked instead.
    return null;
  }

  /**
   * Overload for bindings built over several root views. It returns null for a null or empty
   * array, looks up the code as above, and requires a tag on the first view only. The switch has
   * no labels, so for every layout, known or not, the method ends at return null once the tag
   * check passes; a known layout whose first view has no tag still throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null and for length 0 first keeps views[0] below from throwing
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-for-unknown rule as the single-view method, so an unknown id skips the
    // tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is tested; tags on the other views in the array are never read
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no labels, no code is matched here and control always goes on to the return below.
      switch(localizedLayoutId) {
      }
    }
    // The result for every input that gets past the null-tag check.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to an R.layout id, through InnerLayoutIdLookup.
   * Null and unknown tags both give 0. Both "layout-land/activity_exo_player_0" and
   * "layout/activity_exo_player_0" return R.layout.activity_exo_player, so two tags can share one
   * id.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map lookup, so a null tag returns 0 without touching, or
    // initializing, the holder class.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initializer, so the
    // 156-entry map is built at the first non-null call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking tmpVal for null before unboxing prevents a NullPointerException for an unknown tag
    // such as "layout/unknown_0", which therefore gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name using InnerBrLookup. Ids 0, 1 and 2 give "_all", "model" and
   * "viewModel"; for any other id, SparseArray.get returns null, and that null is passed back
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its three entries; later calls only read
    // from it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two other mappers whose ids this class does not handle. One is the library's base
   * adapters mapper; the other comes from the com.briletec.binding package, named here in full. A
   * new list with new instances is built on every call, so callers share no state through it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list never needs to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified names are needed because both dependency classes share the simple name
    // DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This second mapper goes after the base adapters mapper; the list keeps that order.
    result.add(new com.briletec.binding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table. As a nested class, it is initialized on first use, at
   * the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 for the three entries below; SparseArray keeps the integer keys sorted for binary
     * search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is named "_all". The ids used here are consecutive from 0, and each id has one name.
      sKeys.put(0, "_all");
      // Id 1 is named "model". If the id-to-name pairing were changed, convertBrIdToString would
      // return the wrong name without any error.
      sKeys.put(1, "model");
      // Id 2 is named "viewModel". Ids above 2 are not entered, so they produce null.
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout-id table, initialized on first use, at the first
   * getLayoutId call with a non-null tag. Keys are full tags, including the resource folder prefix
   * and the "_0" suffix; values are R.layout ids, and two keys may share a value.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 156 entries: one tag for each of the 155 layouts, plus the extra landscape tag for
     * exo_player. A HashMap asked for capacity 156 uses a table of 256 slots with a resize
     * threshold of 192 at the default 0.75 load factor, so filling it never triggers a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(156);

    static {
      // Each key here must match exactly the string that getDataBinder accepts for the same
      // layout. Otherwise getLayoutId and getDataBinder would disagree about the layout.
      sKeys.put("layout/activity_add_camera_contract_0", R.layout.activity_add_camera_contract);
      sKeys.put("layout/activity_add_danalock_list_0", R.layout.activity_add_danalock_list);
      sKeys.put("layout/activity_add_device_0", R.layout.activity_add_device);
      sKeys.put("layout/activity_add_smart_lock_0", R.layout.activity_add_smart_lock);
      sKeys.put("layout/activity_add_smart_lock_contract_0", R.layout.activity_add_smart_lock_contract);
      sKeys.put("layout/activity_add_wifi_help_0", R.layout.activity_add_wifi_help);
      sKeys.put("layout/activity_add_wifi_help_footer_0", R.layout.activity_add_wifi_help_footer);
      sKeys.put("layout/activity_add_wifi_help_header_0", R.layout.activity_add_wifi_help_header);
      sKeys.put("layout/activity_agreements_0", R.layout.activity_agreements);
      sKeys.put("layout/activity_alarm_sound_0", R.layout.activity_alarm_sound);
      sKeys.put("layout/activity_change_agreement_name_0", R.layout.activity_change_agreement_name);
      sKeys.put("layout/activity_change_wifi_0", R.layout.activity_change_wifi);
      sKeys.put("layout/activity_chat_report_0", R.layout.activity_chat_report);
      sKeys.put("layout/activity_chat_report_footer_0", R.layout.activity_chat_report_footer);
      sKeys.put("layout/activity_confirm_switch_tariff_0", R.layout.activity_confirm_switch_tariff);
      sKeys.put("layout/activity_contract_stop_0", R.layout.activity_contract_stop);
      sKeys.put("layout/activity_date_period_picker_0", R.layout.activity_date_period_picker);
      sKeys.put("layout/activity_debt_0", R.layout.activity_debt);
      sKeys.put("layout/activity_download_danalock_0", R.layout.activity_download_danalock);
      // The landscape tag maps to the same id as the default tag on the next line, which is why
      // this map has one entry more than INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout-land/activity_exo_player_0", R.layout.activity_exo_player);
      // The default-folder tag for exo_player. Its value is the same R.layout.activity_exo_player
      // as the line above, so getLayoutId cannot tell the two variants apart; getDataBinder makes
      // that distinction from the tag.
      sKeys.put("layout/activity_exo_player_0", R.layout.activity_exo_player);
      sKeys.put("layout/activity_ip_camera_change_pass_0", R.layout.activity_ip_camera_change_pass);
      sKeys.put("layout/activity_ip_camera_info_0", R.layout.activity_ip_camera_info);
      sKeys.put("layout/activity_ip_camera_loader_0", R.layout.activity_ip_camera_loader);
      sKeys.put("layout/activity_ip_camera_model_selection_0", R.layout.activity_ip_camera_model_selection);
      sKeys.put("layout/activity_ip_camera_motion_0", R.layout.activity_ip_camera_motion);
      sKeys.put("layout/activity_ip_camera_notifs_0", R.layout.activity_ip_camera_notifs);
      sKeys.put("layout/activity_ip_camera_pass_0", R.layout.activity_ip_camera_pass);
      sKeys.put("layout/activity_ip_camera_power_0", R.layout.activity_ip_camera_power);
      sKeys.put("layout/activity_ip_camera_reset_help_0", R.layout.activity_ip_camera_reset_help);
      sKeys.put("layout/activity_ip_camera_settings_0", R.layout.activity_ip_camera_settings);
      sKeys.put("layout/activity_ip_camera_solver_0", R.layout.activity_ip_camera_solver);
      sKeys.put("layout/activity_ip_camera_wifi_0", R.layout.activity_ip_camera_wifi);
      sKeys.put("layout/activity_ip_video_0", R.layout.activity_ip_video);
      sKeys.put("layout/activity_ip_wifi_pass_help_0", R.layout.activity_ip_wifi_pass_help);
      sKeys.put("layout/activity_live_0", R.layout.activity_live);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_motion_sos_0", R.layout.activity_motion_sos);
      sKeys.put("layout/activity_motion_sos_footer_0", R.layout.activity_motion_sos_footer);
      sKeys.put("layout/activity_motion_sos_header_0", R.layout.activity_motion_sos_header);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_qr_code_reader_0", R.layout.activity_qr_code_reader);
      sKeys.put("layout/activity_restore_danalock_0", R.layout.activity_restore_danalock);
      sKeys.put("layout/activity_select_wifi_help_0", R.layout.activity_select_wifi_help);
      sKeys.put("layout/activity_sensitivity_motion_sensor_0", R.layout.activity_sensitivity_motion_sensor);
      sKeys.put("layout/activity_soft_add_0", R.layout.activity_soft_add);
      sKeys.put("layout/activity_soft_add_help_0", R.layout.activity_soft_add_help);
      sKeys.put("layout/activity_time_zones_0", R.layout.activity_time_zones);
      sKeys.put("layout/activity_turn_on_location_0", R.layout.activity_turn_on_location);
      sKeys.put("layout/activity_wifi_list_0", R.layout.activity_wifi_list);
      sKeys.put("layout/activity_wifi_pass_0", R.layout.activity_wifi_pass);
      sKeys.put("layout/dialog_ip_camera_banner_0", R.layout.dialog_ip_camera_banner);
      // The fragment_ tags start here and follow the same order as the constants and the switch
      // cases.
      sKeys.put("layout/fragment_air_info_0", R.layout.fragment_air_info);
      sKeys.put("layout/fragment_archive_polises_0", R.layout.fragment_archive_polises);
      sKeys.put("layout/fragment_auto_payment_0", R.layout.fragment_auto_payment);
      sKeys.put("layout/fragment_buy_insurance_0", R.layout.fragment_buy_insurance);
      sKeys.put("layout/fragment_buy_insurance_by_day_0", R.layout.fragment_buy_insurance_by_day);
      sKeys.put("layout/fragment_buy_insurance_details_0", R.layout.fragment_buy_insurance_details);
      sKeys.put("layout/fragment_cameras_0", R.layout.fragment_cameras);
      sKeys.put("layout/fragment_config_pin_devices_0", R.layout.fragment_config_pin_devices);
      sKeys.put("layout/fragment_contract_stop_0", R.layout.fragment_contract_stop);
      sKeys.put("layout/fragment_contract_stop_list_0", R.layout.fragment_contract_stop_list);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_device_control_0", R.layout.fragment_device_control);
      sKeys.put("layout/fragment_devices_0", R.layout.fragment_devices);
      sKeys.put("layout/fragment_events_filter_0", R.layout.fragment_events_filter);
      sKeys.put("layout/fragment_instruction_0", R.layout.fragment_instruction);
      sKeys.put("layout/fragment_instruction_list_0", R.layout.fragment_instruction_list);
      sKeys.put("layout/fragment_instructions_0", R.layout.fragment_instructions);
      sKeys.put("layout/fragment_insurance_0", R.layout.fragment_insurance);
      sKeys.put("layout/fragment_insurance_event_0", R.layout.fragment_insurance_event);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_monthly_fee_0", R.layout.fragment_monthly_fee);
      sKeys.put("layout/fragment_my_polise_0", R.layout.fragment_my_polise);
      sKeys.put("layout/fragment_notif_instruction_0", R.layout.fragment_notif_instruction);
      sKeys.put("layout/fragment_notif_setting_0", R.layout.fragment_notif_setting);
      sKeys.put("layout/fragment_pay_details_0", R.layout.fragment_pay_details);
      sKeys.put("layout/fragment_payment_history_0", R.layout.fragment_payment_history);
      sKeys.put("layout/fragment_payment_summary_0", R.layout.fragment_payment_summary);
      sKeys.put("layout/fragment_promo_0", R.layout.fragment_promo);
      sKeys.put("layout/fragment_promos_0", R.layout.fragment_promos);
      sKeys.put("layout/fragment_reports_0", R.layout.fragment_reports);
      sKeys.put("layout/fragment_scenarios_0", R.layout.fragment_scenarios);
      sKeys.put("layout/fragment_suspension_card_0", R.layout.fragment_suspension_card);
      sKeys.put("layout/fragment_switch_tariff_0", R.layout.fragment_switch_tariff);
      sKeys.put("layout/fragment_text_0", R.layout.fragment_text);
      // The item_ tags start here. Like every key in this map, each begins with "layout/" and ends
      // with "_0".
      sKeys.put("layout/item_add_danalock_device_0", R.layout.item_add_danalock_device);
      sKeys.put("layout/item_add_device_0", R.layout.item_add_device);
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_apply_0", R.layout.item_apply);
      sKeys.put("layout/item_buy_polise_0", R.layout.item_buy_polise);
      sKeys.put("layout/item_buy_polise_banner_0", R.layout.item_buy_polise_banner);
      sKeys.put("layout/item_buy_polise_footer_0", R.layout.item_buy_polise_footer);
      sKeys.put("layout/item_buy_polise_header_0", R.layout.item_buy_polise_header);
      sKeys.put("layout/item_camera_0", R.layout.item_camera);
      sKeys.put("layout/item_chat_action_0", R.layout.item_chat_action);
      sKeys.put("layout/item_chat_attachment_message_0", R.layout.item_chat_attachment_message);
      sKeys.put("layout/item_chat_date_0", R.layout.item_chat_date);
      sKeys.put("layout/item_chat_message_from_user_0", R.layout.item_chat_message_from_user);
      sKeys.put("layout/item_chat_message_to_user_0", R.layout.item_chat_message_to_user);
      sKeys.put("layout/item_chat_system_message_0", R.layout.item_chat_system_message);
      sKeys.put("layout/item_chat_theme_0", R.layout.item_chat_theme);
      sKeys.put("layout/item_clear_filter_0", R.layout.item_clear_filter);
      sKeys.put("layout/item_config_pin_device_0", R.layout.item_config_pin_device);
      sKeys.put("layout/item_contract_stop_0", R.layout.item_contract_stop);
      sKeys.put("layout/item_contract_stop_header_0", R.layout.item_contract_stop_header);
      sKeys.put("layout/item_day_0", R.layout.item_day);
      sKeys.put("layout/item_devices_0", R.layout.item_devices);
      sKeys.put("layout/item_devices_footer_0", R.layout.item_devices_footer);
      sKeys.put("layout/item_empty_polises_0", R.layout.item_empty_polises);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_event_type_0", R.layout.item_event_type);
      sKeys.put("layout/item_events_filter_header_0", R.layout.item_events_filter_header);
      sKeys.put("layout/item_head_info_0", R.layout.item_head_info);
      sKeys.put("layout/item_head_instruction_0", R.layout.item_head_instruction);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/item_instruction_list_video_0", R.layout.item_instruction_list_video);
      sKeys.put("layout/item_instruction_video_0", R.layout.item_instruction_video);
      sKeys.put("layout/item_instruction_video_vertical_0", R.layout.item_instruction_video_vertical);
      sKeys.put("layout/item_insurance_amount_0", R.layout.item_insurance_amount);
      sKeys.put("layout/item_insurance_event_0", R.layout.item_insurance_event);
      sKeys.put("layout/item_insurance_head_info_0", R.layout.item_insurance_head_info);
      sKeys.put("layout/item_insurance_header_0", R.layout.item_insurance_header);
      sKeys.put("layout/item_insurance_property_0", R.layout.item_insurance_property);
      sKeys.put("layout/item_insurance_radio_buttons_0", R.layout.item_insurance_radio_buttons);
      sKeys.put("layout/item_ip_camera_model_0", R.layout.item_ip_camera_model);
      sKeys.put("layout/item_ip_cameras_banner_0", R.layout.item_ip_cameras_banner);
      sKeys.put("layout/item_ip_cloud_0", R.layout.item_ip_cloud);
      sKeys.put("layout/item_monthly_fee_header_0", R.layout.item_monthly_fee_header);
      sKeys.put("layout/item_my_polise_footer_0", R.layout.item_my_polise_footer);
      sKeys.put("layout/item_my_polise_header_0", R.layout.item_my_polise_header);
      sKeys.put("layout/item_notif_switch_0", R.layout.item_notif_switch);
      sKeys.put("layout/item_panel_name_0", R.layout.item_panel_name);
      sKeys.put("layout/item_pay_details_0", R.layout.item_pay_details);
      sKeys.put("layout/item_pay_details_header_0", R.layout.item_pay_details_header);
      // The pay_operations header tag comes before item_payment here too, which matches the
      // alphabetical order used for the local codes.
      sKeys.put("layout/item_pay_operations_header_0", R.layout.item_pay_operations_header);
      sKeys.put("layout/item_payment_0", R.layout.item_payment);
      // The key "layout/item_payment_history_2_0" keeps the layout's own "_2" in front of the
      // common "_0" suffix.
      sKeys.put("layout/item_payment_history_2_0", R.layout.item_payment_history_2);
      sKeys.put("layout/item_pdf_info_0", R.layout.item_pdf_info);
      sKeys.put("layout/item_pin_device_info_0", R.layout.item_pin_device_info);
      sKeys.put("layout/item_pinned_device_0", R.layout.item_pinned_device);
      sKeys.put("layout/item_polise_0", R.layout.item_polise);
      sKeys.put("layout/item_promo_0", R.layout.item_promo);
      sKeys.put("layout/item_promo_price_0", R.layout.item_promo_price);
      sKeys.put("layout/item_promo_rule_0", R.layout.item_promo_rule);
      sKeys.put("layout/item_push_priority_0", R.layout.item_push_priority);
      sKeys.put("layout/item_quality_state_descr_0", R.layout.item_quality_state_descr);
      sKeys.put("layout/item_reports_0", R.layout.item_reports);
      sKeys.put("layout/item_reports_footer_0", R.layout.item_reports_footer);
      sKeys.put("layout/item_reports_header_0", R.layout.item_reports_header);
      sKeys.put("layout/item_scenario_0", R.layout.item_scenario);
      sKeys.put("layout/item_scenario_footer_0", R.layout.item_scenario_footer);
      sKeys.put("layout/item_section_kt_0", R.layout.item_section_kt);
      sKeys.put("layout/item_text_0", R.layout.item_text);
      sKeys.put("layout/item_time_zone_0", R.layout.item_time_zone);
      // The last entry. With it the map holds 156 keys, still under the resize threshold of 192.
      sKeys.put("layout/item_total_price_0", R.layout.item_total_price);
    }
  }
}
