package com.ixberia.weinquiz.android.light;

public final class R {
    public static final class anim {
        public static final int slide_r=0x7f040000;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int isDemoVersion=0x7f0a0001;
        public static final int isOneCatVersion=0x7f0a0000;
    }
    public static final class color {
        public static final int bg=0x7f060000;
        public static final int correct=0x7f060001;
        public static final int wrong=0x7f060002;
    }
    public static final class dimen {
        public static final int font_size=0x7f070000;
    }
    public static final class drawable {
        public static final int b_img=0x7f020000;
        public static final int b_img_l=0x7f020001;
        public static final int b_img_p=0x7f020002;
        public static final int banner00=0x7f020003;
        public static final int banner01=0x7f020004;
        public static final int banner02=0x7f020005;
        public static final int banner03=0x7f020006;
        public static final int banner04=0x7f020007;
        public static final int banner05=0x7f020008;
        public static final int banner06=0x7f020009;
        public static final int banner07=0x7f02000a;
        public static final int banner08=0x7f02000b;
        public static final int banner09=0x7f02000c;
        public static final int banner10=0x7f02000d;
        public static final int btn=0x7f02000e;
        public static final int button=0x7f02000f;
        public static final int button_d=0x7f020010;
        public static final int button_default=0x7f020011;
        public static final int check=0x7f020012;
        public static final int checkbox=0x7f020013;
        public static final int checkboxselected=0x7f020014;
        public static final int facebook_icon=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int splash=0x7f020017;
        public static final int start_banner=0x7f020018;
        public static final int watermark=0x7f020019;
    }
    public static final class id {
        public static final int CheckBoxALLG=0x7f0d0017;
        public static final int CheckBoxAT=0x7f0d0011;
        public static final int CheckBoxDE=0x7f0d0014;
        public static final int CheckBoxES=0x7f0d001a;
        public static final int CheckBoxFR=0x7f0d0010;
        public static final int CheckBoxHIST=0x7f0d0013;
        public static final int CheckBoxINT=0x7f0d0016;
        public static final int answer1=0x7f0d0007;
        public static final int answer2=0x7f0d0008;
        public static final int answer3=0x7f0d0009;
        public static final int answer4=0x7f0d000a;
        public static final int button1=0x7f0d0026;
        public static final int buttonContinue=0x7f0d001b;
        public static final int checkBoxIT=0x7f0d0019;
        public static final int count10=0x7f0d0020;
        public static final int count20=0x7f0d0021;
        public static final int count30=0x7f0d0022;
        public static final int count40=0x7f0d0023;
        public static final int countAll=0x7f0d0024;
        public static final int countGroup=0x7f0d001f;
        public static final int explanation=0x7f0d0004;
        public static final int fbTitleText=0x7f0d0000;
        public static final int frameLayout1=0x7f0d000b;
        public static final int imageView1=0x7f0d0028;
        public static final int linearLayout1=0x7f0d001e;
        public static final int linearLayout2=0x7f0d0025;
        public static final int nextq=0x7f0d0001;
        public static final int postfb=0x7f0d002d;
        public static final int qTitleText=0x7f0d0005;
        public static final int qcount_img=0x7f0d001d;
        public static final int question=0x7f0d0002;
        public static final int questionTV=0x7f0d0006;
        public static final int selQCount=0x7f0d001c;
        public static final int send_mail=0x7f0d002e;
        public static final int splash=0x7f0d0027;
        public static final int sum=0x7f0d0029;
        public static final int sumB1=0x7f0d002c;
        public static final int sum_img=0x7f0d002a;
        public static final int summaryTV=0x7f0d002b;
        public static final int tableLayout1=0x7f0d000e;
        public static final int tableRow1=0x7f0d000f;
        public static final int tableRow2=0x7f0d0012;
        public static final int tableRow3=0x7f0d0015;
        public static final int tableRow4=0x7f0d0018;
        public static final int textView1=0x7f0d000d;
        public static final int titleText=0x7f0d000c;
        public static final int yourAnswer=0x7f0d0003;
    }
    public static final class integer {
        public static final int preSelCatId=0x7f0b0000;
        public static final int rndImgCount=0x7f0b0001;
    }
    public static final class layout {
        public static final int feedback=0x7f030000;
        public static final int question=0x7f030001;
        public static final int select_cats=0x7f030002;
        public static final int select_q_count=0x7f030003;
        public static final int splash=0x7f030004;
        public static final int summary=0x7f030005;
    }
    public static final class menu {
        public static final int summary=0x7f0c0000;
    }
    public static final class raw {
        public static final int quiz_data=0x7f050000;
        public static final int right=0x7f050001;
    }
    public static final class string {
        public static final int appName=0x7f080021;
        public static final int appURLiTunes=0x7f080022;
        public static final int app_name=0x7f080000;
        public static final int buy_full_app=0x7f08001c;
        public static final int chooseAQuestion=0x7f080005;
        public static final int demoText=0x7f080020;
        public static final int fbDoneMsg=0x7f080016;
        public static final int fb_app_id=0x7f08001a;
        public static final int full_app_package=0x7f08001d;
        public static final int isCorrect=0x7f080001;
        public static final int isWrong=0x7f080002;
        public static final int later=0x7f08001b;
        public static final int mail_subject=0x7f08001f;
        public static final int msg_quit_quiz=0x7f080017;
        public static final int msg_quit_quiz_button_continue=0x7f080019;
        public static final int msg_quit_quiz_button_stop=0x7f080018;
        public static final int postFbTitle=0x7f080014;
        public static final int selCatClass=0x7f080023;
        public static final int sendDetailsMailTitle=0x7f080015;
        public static final int sum_000=0x7f080006;
        public static final int sum_010=0x7f080007;
        public static final int sum_020=0x7f080008;
        public static final int sum_030=0x7f080009;
        public static final int sum_040=0x7f08000a;
        public static final int sum_050=0x7f08000b;
        public static final int sum_060=0x7f08000c;
        public static final int sum_070=0x7f08000d;
        public static final int sum_080=0x7f08000e;
        public static final int sum_090=0x7f08000f;
        public static final int sum_100=0x7f080010;
        public static final int sum_fb_format=0x7f080013;
        public static final int sum_format=0x7f080011;
        public static final int sum_mail_format=0x7f080012;
        public static final int toNext=0x7f080004;
        public static final int toSummary=0x7f080003;
        public static final int yes=0x7f08001e;
    }
    public static final class style {
        public static final int AnswerButton=0x7f090001;
        public static final int AnswerButton_new=0x7f090003;
        public static final int Button=0x7f090000;
        public static final int CustomButton=0x7f090002;
    }
}
