package com.brareno.crotune;

public final class R {
    public static final class anim {
        public static final int animation=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int aud=0x7f020000;
        public static final int bus=0x7f020001;
        public static final int cad=0x7f020002;
        public static final int calendar=0x7f020003;
        public static final int categories=0x7f020004;
        public static final int chanceflurries=0x7f020005;
        public static final int chancerain=0x7f020006;
        public static final int chancesleet=0x7f020007;
        public static final int chancesnow=0x7f020008;
        public static final int chancetstorms=0x7f020009;
        public static final int check=0x7f02000a;
        public static final int chf=0x7f02000b;
        public static final int clear=0x7f02000c;
        public static final int cloudy=0x7f02000d;
        public static final int crotune_logo=0x7f02000e;
        public static final int crotune_small_commercial=0x7f02000f;
        public static final int crotune_small_commercial_logo=0x7f020010;
        public static final int czk=0x7f020011;
        public static final int defaultmarker=0x7f020012;
        public static final int defaultsubjectbitmap=0x7f020013;
        public static final int dkk=0x7f020014;
        public static final int eur=0x7f020015;
        public static final int events=0x7f020016;
        public static final int fav=0x7f020017;
        public static final int ferry=0x7f020018;
        public static final int flight=0x7f020019;
        public static final int flurries=0x7f02001a;
        public static final int fog=0x7f02001b;
        public static final int fuel=0x7f02001c;
        public static final int gbp=0x7f02001d;
        public static final int hac=0x7f02001e;
        public static final int hazy=0x7f02001f;
        public static final int huf=0x7f020020;
        public static final int icon=0x7f020021;
        public static final int info=0x7f020022;
        public static final int jpy=0x7f020023;
        public static final int map=0x7f020024;
        public static final int mapcro=0x7f020025;
        public static final int me_pin=0x7f020026;
        public static final int money=0x7f020027;
        public static final int mostlycloudy=0x7f020028;
        public static final int mostlysunny=0x7f020029;
        public static final int nok=0x7f02002a;
        public static final int partlycloudy=0x7f02002b;
        public static final int partlysunny=0x7f02002c;
        public static final int places=0x7f02002d;
        public static final int pln=0x7f02002e;
        public static final int rain=0x7f02002f;
        public static final int right=0x7f020030;
        public static final int search=0x7f020031;
        public static final int sek=0x7f020032;
        public static final int settings=0x7f020033;
        public static final int sleet=0x7f020034;
        public static final int snow=0x7f020035;
        public static final int star=0x7f020036;
        public static final int starf=0x7f020037;
        public static final int sunny=0x7f020038;
        public static final int test=0x7f020039;
        public static final int traffic=0x7f02003a;
        public static final int tstorms=0x7f02003b;
        public static final int usd=0x7f02003c;
        public static final int vlak=0x7f02003d;
        public static final int weather=0x7f02003e;
    }
    public static final class id {
        public static final int FirstTableRow01=0x7f070021;
        public static final int HorizontalScrollView01=0x7f07001a;
        public static final int ImageSwitcher01=0x7f070022;
        public static final int LinearLayout01=0x7f070016;
        public static final int NotificationProgressBar=0x7f070015;
        public static final int OtherDaysImage0=0x7f07002d;
        public static final int OtherDaysImage1=0x7f07002e;
        public static final int OtherDaysImage2=0x7f07002f;
        public static final int OtherDaysImage3=0x7f070030;
        public static final int OtherDaysName0=0x7f070028;
        public static final int OtherDaysName1=0x7f070029;
        public static final int OtherDaysName2=0x7f07002a;
        public static final int OtherDaysName3=0x7f07002b;
        public static final int OtherDaysTempHigh0=0x7f070032;
        public static final int OtherDaysTempHigh1=0x7f070033;
        public static final int OtherDaysTempHigh2=0x7f070034;
        public static final int OtherDaysTempHigh3=0x7f070035;
        public static final int OtherDaysTempLow0=0x7f070037;
        public static final int OtherDaysTempLow1=0x7f070038;
        public static final int OtherDaysTempLow2=0x7f070039;
        public static final int OtherDaysTempLow3=0x7f07003a;
        public static final int RelativeLayout1=0x7f070008;
        public static final int ScrollView01=0x7f070019;
        public static final int ServiceInfoImageView=0x7f07001c;
        public static final int SubjectListView=0x7f07001d;
        public static final int TableLayout01=0x7f070020;
        public static final int TableLayout02=0x7f070026;
        public static final int TableLayout03=0x7f070023;
        public static final int TableRow01=0x7f070027;
        public static final int TableRow02=0x7f07002c;
        public static final int TableRow03=0x7f070031;
        public static final int TableRow04=0x7f070036;
        public static final int TempCondition=0x7f070024;
        public static final int TextView01=0x7f070017;
        public static final int WindCondition=0x7f070025;
        public static final int addLocationOK=0x7f070004;
        public static final int btnSaveFilter=0x7f07000c;
        public static final int enterLocation=0x7f070003;
        public static final int enterName=0x7f070001;
        public static final int eventListView=0x7f070007;
        public static final int eventsListView=0x7f070006;
        public static final int eventsViewTitle=0x7f070005;
        public static final int filter_image=0x7f070009;
        public static final int ivCheck=0x7f07000b;
        public static final int ivListImage=0x7f070010;
        public static final int ll_item_container=0x7f07000e;
        public static final int llhorizontal=0x7f070013;
        public static final int locationLabel=0x7f070002;
        public static final int lvFilter=0x7f07000d;
        public static final int mapview=0x7f070014;
        public static final int nameLabel=0x7f070000;
        public static final int notificationMessage=0x7f070018;
        public static final int observationLocation=0x7f07001f;
        public static final int rl_image_container=0x7f07000f;
        public static final int scrollableImageView=0x7f07001b;
        public static final int text1=0x7f07001e;
        public static final int tvCategory=0x7f07000a;
        public static final int tvListText=0x7f070011;
        public static final int viewSwitcher1=0x7f070012;
    }
    public static final class layout {
        public static final int add_location=0x7f030000;
        public static final int eventsview=0x7f030001;
        public static final int eventview=0x7f030002;
        public static final int filter_list_item=0x7f030003;
        public static final int filter_map_layout=0x7f030004;
        public static final int item_list=0x7f030005;
        public static final int main=0x7f030006;
        public static final int mapview=0x7f030007;
        public static final int notification_layout=0x7f030008;
        public static final int scrollabeimageviewlayout=0x7f030009;
        public static final int serviceinfoview=0x7f03000a;
        public static final int spinnertextview=0x7f03000b;
        public static final int subjectview=0x7f03000c;
        public static final int tabhost=0x7f03000d;
        public static final int weather_row=0x7f03000e;
        public static final int weather_view=0x7f03000f;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int Theme_CrotuneLogo=0x7f060000;
    }
}
