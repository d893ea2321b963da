/*
 * Holds the app's shared string keys, custom action names, numeric request codes and an enum of
 * payload kinds in one object, so that code writing a value under a name and code reading it back
 * can use one constant instead of repeating a literal. Each const val is a compile-time constant
 * that the compiler copies into every place it is used, so a changed value reaches only code that
 * is recompiled. The object has no mutable state and no methods.
 */
package com.dordatec.gulfstream.screens

object UiConstants {
    /**
     * This key is the only one without the KEY_ prefix, but its value sits in the same space as
     * the keys below and differs from each of them, so it cannot clash with them.
     */
    const val IS_RECEIPT_ENABLED = "isReceiptEnabled"

    /**
     * Every KEY_ value in this object is a different string, so two keys written into the same
     * container never overwrite each other. Give any new key a value that does not match an
     * existing one, because a shared value would make two constants name the same entry.
     */
    const val KEY_MODE = "mode"
    const val KEY_URL = "url"
    const val KEY_URI = "uri"
    const val KEY_CODE = "code"
    /**
     * The constant name ends in _ID, but its value is "timeZone" with no id suffix. Anything that
     * reads this entry by a literal string has to use "timeZone".
     */
    const val KEY_TIME_ZONE_ID = "timeZone"
    const val KEY_MESSAGE = "message"
    const val KEY_NOTIFICATION_MESSAGE = "notificationMessage"
    const val KEY_REQUEST = "request"
    const val KEY_OBJECT_ID = "objectId"
    const val KEY_SELECTED = "selected"
    const val KEY_SELECTED_ID = "selectedId"
    const val KEY_WIFI = "wifi"
    const val KEY_SSID = "ssid"
    const val KEY_ID = "id"
    const val KEY_NAME = "name"
    const val KEY_TYPE = "type"
    const val KEY_EVENT_ID = "eventId"
    const val KEY_SUB_USER = "subUser"
    const val KEY_LOCK = "lock"
    const val KEY_SMART_LOCK = "smartLock"
    const val KEY_PANEL_ID = "panelId"
    const val KEY_EVENT = "event"
    const val KEY_COUNT = "count"
    const val KEY_ATTACHMENT = "attachment"
    const val KEY_TOKEN = "token"
    const val KEY_MAX_COUNT = "maxCount"
    const val KEY_REQUEST_COUNT = "requestCount"
    const val KEY_AGREEMENT = "agreement"
    const val KEY_AGREEMENT_COUNT = "agreementCount"
    const val KEY_LOCATION = "location"
    const val KEY_RESET = "reset"
    const val KEY_START_TIME = "startTime"
    const val KEY_VALUE = "value"
    const val KEY_AVATAR = "avatar"
    const val KEY_TITLE = "title"
    const val KEY_SUBTITLE = "subtitle"
    const val KEY_TEXT = "text"
    const val KEY_PARAMS = "params"
    const val KEY_FIXED_START = "fixedStart"
    const val KEY_EXTRA = "extra"
    const val KEY_INTENT = "intent"
    const val KEY_METHOD = "method"
    const val KEY_HEADERS = "headers"
    const val KEY_SCREEN = "screen"
    const val KEY_ICON = "icon"
    const val KEY_DATA = "data"
    const val KEY_OLD_DATA = "oldData"
    const val KEY_MIN = "min"
    const val KEY_MAX = "max"
    const val KEY_POINT = "point"
    const val KEY_IS_NEW_REPORT = "isNewReport"
    const val KEY_DEVICE = "device"
    const val KEY_RELOAD = "reload"
    const val KEY_REPORT_ID = "reportId"
    const val KEY_ACTION = "action"

    /**
     * Like every other key here, this one is a plain string. The blank lines around it only group
     * the constants visually and have no effect on the compiled code.
     */
    const val KEY_ERROR = "error"

    const val KEY_NEED_GET_CONTRACTS = "needGetContracts"
    const val KEY_NEED_REOPEN = "needReopen"
    /**
     * This value and KEY_PASSWORD's carry a "key" prefix inside the string itself ("keyLogin",
     * "keyPassword"), unlike most keys here. Reading the entries with "login" or "password" would
     * not find them.
     */
    const val KEY_LOGIN = "keyLogin"
    const val KEY_PASSWORD = "keyPassword"
    const val KEY_CONTRACT_NUMBER = "contractNumber"
    const val KEY_NUMBER = "number"
    const val KEY_EMAIL = "email"
    const val KEY_FILTER = "filter"
    const val KEY_SENSITIVITY = "sensitivity"
    const val KEY_SOUND = "sound"
    const val KEY_DISABLE_PERIODS = "disablePeriods"
    const val KEY_RESTRICTIONS = "restrictions"
    const val KEY_RECT_ID = "rectId"
    const val KEY_TAB = "tab"
    const val KEY_ENABLED = "enabled"
    const val KEY_SELECTION_START = "selectionStart"
    const val KEY_SELECTION_END = "selectionEnd"
    const val KEY_START = "start"
    const val KEY_END = "end"
    const val KEY_DAY_MAX = "dayMax"
    const val KEY_MODEL = "model"
    const val KEY_POWER = "power"
    /**
     * This is another value with "key" inside the string ("keyFinanceSummary"), so the stored name
     * does not follow the camel-case pattern of the constant name after its KEY_ prefix.
     */
    const val KEY_FINANCE_SUMMARY = "keyFinanceSummary"
    const val KEY_REQUEST_FINANCIAL_INFO = "requestFinancialInfo"
    const val KEY_OLD_BALANCE = "oldBalance"
    const val KEY_NEW_BALANCE = "newBalance"
    const val KEY_PAYMENT = "payment"
    const val KEY_PROMO_ID = "promoId"
    const val KEY_ACTIVATED = "activated"
    /**
     * The value "keyPayDetailsItems" also embeds the "key" prefix. The extra space after the
     * equals sign has no effect on the constant.
     */
    const val KEY_PAY_DETAILS_ITEMS =  "keyPayDetailsItems"
    const val KEY_INFO = "info"
    const val KEY_HINT = "hint"
    const val KEY_PATTERN = "pattern"

    const val KEY_MIME = "mime"
    const val KEY_STYLE = "style"
    const val KEY_TICKET = "ticket"
    const val KEY_IS_PLAYING = "isPlaying"

    const val KEY_INDEX = "index"
    const val KEY_VIDEO_ID = "videoId"

    const val KEY_CAMERA_ID = "cameraId"

    const val KEY_LAST_UPDATE = "lastUpdate"

    const val KEY_FROM_SERVER = "fromServer"
    const val KEY_RULE = "rule"
    const val KEY_HAS_PHOTO = "hasPhoto"
    const val KEY_ORIGINAL_PHOTO = "originalPhoto"
    const val KEY_DYNAMIC = "dynamic"
    const val KEY_HAS_PROGRESS = "hasProgress"

    const val KEY_ICON_ID = "iconId"
    const val KEY_COLOR_ID = "colorId"

    const val KEY_IS_LONG = "isLong"

    const val KEY_FINISH = "finish"

    const val KEY_ARM_STATUS = "armStatus"

    const val KEY_SHOW_PROGRESS = "showProgress"
    const val KEY_SHOW_SCREEN = "showScreen"
    const val KEY_IN_PROGRESS = "inProgress"

    const val KEY_VIDEO = "video"
    const val KEY_HD = "hd"


    const val KEY_CONTACTS = "contacts"
    const val KEY_CONTACT = "contact"

    const val KEY_SERIAL = "serial"

    const val KEY_SYSTEM_NODE = "systemNode"

    const val KEY_EXPAND = "expand"

    const val KEY_STATUS_BAR_HEIGHT = "statusBarHeight"

    const val KEY_CAPABILITIES_IS_AWAITED = "capabilitiesIsAwaited"

    const val KEY_SCROLL_POS = "scrollPos"
    const val KEY_SCROLL_OFFSET = "scrollOffset"

    const val KEY_IS_STATIC = "isStatic"
    const val KEY_PASS = "pass"

    /**
     * The value "class" is a Kotlin keyword, but here it is only the content of a string and needs
     * no escaping.
     */
    const val KEY_CLASS = "class"

    /**
     * All action names except two use the com.dordatec.gulfstream prefix and are all distinct.
     * That prefix keeps them apart from the platform's own android.* action names.
     */
    const val ACTION_SELECT = "com.dordatec.gulfstream.ACTION_SELECT"
    const val ACTION_EDIT = "com.dordatec.gulfstream.ACTION_EDIT"
    const val ACTION_MORE = "com.dordatec.gulfstream.ACTION_MORE"
    const val ACTION_DELETE_VIDEO = "com.dordatec.gulfstream.ACTION_DELETE_VIDEO"
    const val ACTION_START_VIDEO = "com.dordatec.gulfstream.ACTION_START_VIDEO"
    const val ACTION_SWITCH_TOGGLE = "com.dordatec.gulfstream.ACTION_SWITCH_TOGGLE"
    const val ACTION_PICK_TIME = "com.dordatec.gulfstream.ACTION_PICK_TIME"
    /**
     * Unlike the other custom actions, this one sits under the android.location prefix. A receiver
     * that filters on the com.dordatec.gulfstream prefix will not match it, so keep senders and
     * receivers on this constant rather than a typed string.
     */
    const val ACTION_UPDATE_BOTTOM_NAVIGATION = "android.location.ACTION_UPDATE_BOTTOM_NAVIGATION"
    /**
     * This value matches the string of the Android platform action that LocationManager sends when
     * location providers change, which is PROVIDERS_CHANGED_ACTION. Code that listens for this
     * constant therefore receives the system's broadcast and not an app-defined one.
     */
    const val ACTION_LOCATION_PROVIDER_CHANGED = "android.location.PROVIDERS_CHANGED"
    const val ACTION_RELOAD_CAMERAS = "com.dordatec.gulfstream.ACTION_RELOAD_CAMERAS"
    const val ACTION_REPORT_SELECT = "com.dordatec.gulfstream.ACTION_REPORT_SELECT"
    const val ACTION_GEOFENCE_ERROR = "com.dordatec.gulfstream.ACTION_GEOFENCE_ERROR"
    const val ACTION_ENABLE_IP_CLOUD = "com.dordatec.gulfstream.ACTION_ENABLE_IP_CLOUD"
    const val ACTION_CHANGE_INFO = "com.dordatec.gulfstream.ACTION_CHANGE_INFO"
    const val ACTION_SELECT_ATTACHMENT = "com.dordatec.gulfstream.ACTION_SELECT_ATTACHMENT"
    const val ACTION_SELECT_REPLY = "com.dordatec.gulfstream.ACTION_SELECT_REPLY"
    const val ACTION_SELECT_ACTION = "com.dordatec.gulfstream.ACTION_SELECT_ACTION"
    const val ACTION_PAYMENT = "com.dordatec.gulfstream.ACTION_PAYMENT"
    const val ACTION_AUTO_PAYMENT = "com.dordatec.gulfstream.ACTION_AUTO_PAYMENT"
    const val ACTION_MONTHLY_FEE = "com.dordatec.gulfstream.ACTION_MONTHLY_FEE"
    const val ACTION_PAYMENT_HISTORY = "com.dordatec.gulfstream.ACTION_PAYMENT_HISTORY"
    const val ACTION_REMOVE = "com.dordatec.gulfstream.ACTION_REMOVE"
    const val ACTION_DOWNLOAD_PDF = "com.dordatec.gulfstream.ACTION_DOWNLOAD_PDF"
    const val ACTION_CHECK_AGREEMENTS = "com.dordatec.gulfstream.ACTION_CHECK_AGREEMENTS"
    const val ACTION_RETURN_TO_SECURITY = "com.dordatec.gulfstream.ACTION_RETURN_TO_SECURITY"
    const val ACTION_TAG_ORDER = "com.dordatec.gulfstream.ACTION_TAG_ORDER"
    const val ACTION_REFRESH_REPLIES = "com.dordatec.gulfstream.ACTION_REFRESH_REPLIES"
    const val ACTION_UPDATE_DANALOCK = "com.dordatec.gulfstream.ACTION_UPDATE_DANALOCK"
    const val ACTION_SMART_PLUG_CHANGE_STATUS = "com.dordatec.gulfstream.ACTION_SMART_PLUG_CHANGE_STATUS"
    const val ACTION_SMART_LOCK_CHANGE_STATUS = "com.dordatec.gulfstream.ACTION_SMART_LOCK_CHANGE_STATUS"
    const val ACTION_UPDATE_QUICK_STATUS = "com.dordatec.gulfstream.ACTION_UPDATE_QUICK_STATUS"
    const val ACTION_EDIT_FIELD = "com.dordatec.gulfstream.ACTION_EDIT_FIELD"
    const val ACTION_SAVE_SCENARIOS = "com.dordatec.gulfstream.ACTION_SAVE_SCENARIOS"
    const val ACTION_ADD_NEW = "com.dordatec.gulfstream.ACTION_ADD_NEW"
    const val ACTION_SELECT_SCENARIO = "com.dordatec.gulfstream.ACTION_SELECT_SCENARIO"
    const val ACTION_SELECT_TAB = "com.dordatec.gulfstream.ACTION_SELECT_TAB"
    const val ACTION_CREATE_NEW_REPORT = "com.dordatec.gulfstream.ACTION_CREATE_NEW_REPORT"
    const val ACTION_UPDATE_REPORT_BADGE = "com.dordatec.gulfstream.ACTION_UPDATE_REPORT_BADGE"

    /**
     * This notification number is 1, the same as REQ_EDIT_FIELD. The two constants belong to
     * different groups of numbers, so sharing a value here does not merge them.
     */
    const val NOTIFICATION_GEOFENCE = 1

    /**
     * The request codes run from 1 to 41 in steps of one, with no gaps or repeats, so each one
     * identifies exactly one kind of request. A new code should take the next free number, 42, to
     * keep the codes unique.
     */
    const val REQ_EDIT_FIELD = 1
    const val REQ_CHANGE_STATUS = 2
    const val REQ_CHANGE_NAME = 3
    const val REQ_PICK_IMAGE = 4
    const val REQ_CONNECTION_ERROR = 5
    const val REQ_CRITICAL_ERROR = 6
    const val REQ_SELECT_OBJECT = 7
    const val REQ_ADD_SUB_USER = 8
    const val REQ_LOCATION = 9
    const val REQ_CHANGE_LOCATION_NOTIF_ENABLED = 10
    const val REQ_CONTACTS = 11
    const val REQ_CONTACT = 12
    const val REQ_CONTACT_FROM_PHONE_BOOK = 13
    const val REQ_AUTO_PAYMENT = 14
    const val REQ_MESSAGE = 15
    const val REQ_PAYMENT = 16
    const val REQ_CONFIRM = 17
    const val REQ_ADD_AUTH_PERSON = 18
    const val REQ_EDIT_AUTH_PERSON = 19
    const val REQ_CONFIRM_DELETE = 20
    /**
     * This code is 21, just one number in the same sequence. Its value follows only from its place
     * in the list and is not tied to any outside service.
     */
    const val REQ_GOOGLE_PAY = 21
    const val REQ_DOCUMENT = 22
    const val REQ_MOTION = 23
    const val REQ_CHANGE_CODE = 24
    const val REQ_ADD_USER = 25
    const val REQ_CHANGE_USER = 26
    const val REQ_CAMERA = 27
    const val REQ_WRITE = 28
    const val REQ_RECORD_AUDIO = 29
    const val REQ_SUSPEND = 30
    const val REQ_VIDEO_WRITE = 31
    const val REQ_FILTER = 32
    const val REQ_TAG = 33
    const val REQ_BACKGROUND_LOCATION = 34
    const val REQ_CHANGE_WIFI = 35
    const val REQ_RESTORE_DANALOCK = 36
    const val REQ_REPORT_CHAT = 37
    const val REQ_TIME_ZONE = 38
    const val REQ_UPDATE = 39
    const val REQ_CHANGE_SENSITIVITY = 40
    /**
     * This is the highest request code so far (41). A new REQ_ constant should continue from here,
     * not reuse a lower number.
     */
    const val REQ_ALARM_SOUND = 41


    /**
     * These are the kinds of payload the app can name, kept as enum constants rather than strings
     * so that a misspelled kind fails at compile time. Each constant's ordinal follows its
     * position in the list. Reordering or inserting entries therefore changes the ordinal of every
     * entry after the change, which matters to any code that stores or compares ordinals. The
     * trailing comma after SELECTION is allowed in Kotlin and lets a new entry be added without
     * editing the line above it.
     */
    enum class Payload {
        ENABLED,
        PROGRESS,
        ALL,
        STATE,
        TO_EDIT,
        TO_VIEW,
        POSITIONS,
        BADGE,
        NUMBER,
        PREVIEW,
        EXPAND,
        COLLAPSE,
        SELECTION,
    }
}
