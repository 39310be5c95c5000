/*
 * Turns a date, a device id and a serial number into a six-character coupon and checks such a
 * coupon against today's date and a device id. Position 0 is a substituted day of month, 1 a
 * substituted month, 2 to 4 three substituted digits taken from the device id's hash plus the day,
 * and 5 a serial character. getStatusOfCoupon runs the day, month, serial and device checks in
 * that order and stops at the first result other than 3. Each encoding table has a matching
 * decoding method that maps back to the same values.
 */
package in.veltafen.coupons.system;

class EncoderDecoder {

    private EncoderDecoder() {

    }
    /**
     * Maps a day of month from 1 to 31 to one character; any other number leaves the result null.
     */
    static String encodeDayOfMonth(int day) {
        String retStr = null;
        switch (day) {
            case 1:
                retStr="m";
                break;
            case 2:
                retStr="b";
                break;

            case 3:
                retStr="f";
                break;

            case 4:
                retStr="x";
                break;

            case 5:
                retStr="i";
                break;

            case 6:
                retStr="q";
                break;

            case 7:
                retStr="z";
                break;

            case 8:
                retStr="l";
                break;

            case 9:
                retStr="d";
                break;

            case 10:
                retStr="t";
                break;
            case 11:
                retStr="h";
                break;

            case 12:
                retStr="p";
                break;

            case 13:
                retStr="e";
                break;

            case 14:
                retStr="j";
                break;

            case 15:
                retStr="y";
                break;

            case 16:
                retStr="k";
                break;

            case 17:
                retStr="v";
                break;

            case 18:
                retStr="c";
                break;
            case 19:
                retStr="u";
                break;

            case 20:
                retStr="n";
                break;

            case 21:
                retStr="a";
                break;

            case 22:
                retStr="g";
                break;

            case 23:
                retStr="r";
                break;

            case 24:
                retStr="1";
                break;

            case 25:
                retStr="5";
                break;

            case 26:
                retStr="o";
                break;

            case 27:
                retStr="3";
                break;

            case 28:
                retStr="s";
                break;
            case 29:
                retStr="2";
                break;

            case 30:
                retStr="w";
                break;

            case 31:
                retStr="4";
                break;

            default:
                break;
        }
        return retStr;
    }

    /**
     * Maps months 1 to 12 to one character each; other numbers give null. getMonth is the reverse.
     */
    static String encodeMonth(int month) {
        String retStr = null;
        switch (month) {
            case 1:
                retStr="s";
                break;

            case 2:
                retStr="q";
                break;

            case 3:
                retStr="t";
                break;

            case 4:
                retStr="i";
                break;

            case 5:
                retStr="m";
                break;

            case 6:
                retStr="f";
                break;

            case 7:
                retStr="y";
                break;
            case 8:
                retStr="e";
                break;
            case 9:
                retStr="a";
                break;
            case 10:
                retStr="g";
                break;
            case 11:
                retStr="p";
                break;
            case 12:
                retStr="b";
                break;

            default:
                break;
        }
        return retStr;
    }

    /**
     * Builds the three-character device part from the id's hashCode plus the day, so the same
     * device gets a different part on a different day.
     */
    static String encodeIMEIComponent(String uniqueDeviceId,int day) {

        int hash  = uniqueDeviceId.hashCode();
        hash+=day;
        // A negative sum is negated before it is turned into decimal digits, so no minus sign
        // reaches the digit table.
        if(hash<0) {
            hash=-hash;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(hash);
        String str = buffer.toString();
        // Example: a sum of 1234567 keeps "567", and each digit is then replaced through the char
        // overload.
        if(str.length()>=3) {
            //take last 3
            String toEncode = str.substring(str.length()-3);
            char arr[] = toEncode.toCharArray();
            for(int i=0;i<arr.length;i++)
            {
                arr[i] = encodeIMEIComponent(arr[i]);
            }
            return new String(arr);

        }
        else {
            //append 5
            for(int i=str.length();i<3;i++)
            {
                // Short sums are padded on the right with '5', so 42 becomes "425" and the part is
                // always three characters.
                str+="5";
            }
            char arr[] = str.toCharArray();
            for(int i=0;i<arr.length;i++)
            {
                arr[i] = encodeIMEIComponent(arr[i]);
            }
            return new String(arr);

        }
    }

    /**
     * Replaces one decimal digit with a letter; a char that isn't a digit comes back as '1'.
     */
    private static char encodeIMEIComponent(char imeiNum) {
        char retVal = '1';
        switch (imeiNum)
        {
            case '0':
                retVal = 'w';
                break;
            case '1':
                retVal = 'z';
                break;
            case '2':
                retVal = 'l';
                break;
            case '3':
                retVal = 'p';
                break;
            case '4':
                retVal = 'r';
                break;
            case '5':
                retVal = 't';
                break;
            case '6':
                retVal = 'g';
                break;
            case '7':
                retVal = 'b';
                break;
            case '8':
                retVal = 'j';
                break;
            case '9':
                retVal = 'f';
                break;
        }
        return retVal;
    }

    /**
     * Reverses the digit table; any letter outside it decodes to '1'.
     */
    private static char decodeIMEIComponent(char imeiNum) {
        char retVal = '1';
        switch (imeiNum) {
            case 'w':
                retVal='0';
                break;
            case 'z':
                retVal='1';
                break;
            case 'l':
                retVal='2';
                break;
            case 'p':
                retVal='3';
                break;
            case 'r':
                retVal='4';
                break;
            case 't':
                retVal='5';
                break;
            case 'g':
                retVal='6';
                break;
            case 'b':
                retVal='7';
                break;
            case 'j':
                retVal='8';
                break;
            case 'f':
                retVal='9';
                break;
            default:break;
        }
        return retVal;
    }
    /**
     * Maps serial numbers 0 to 10 to distinct letters; any other number falls back to 'd', the
     * same letter as 0.
     */
    static char encodeCouponNumberStringComponent(int couponNumber)
    {
        int intToReturn = 'd';
        switch (couponNumber)
        {
            case 0:
                intToReturn='d';
                break;



            case 1:
                intToReturn='q';
                break;

            case 2:
                intToReturn='w';
                break;

            case 3:
                intToReturn='e';
                break;

            case 4:
                intToReturn='r';
                break;

            case 5:
                intToReturn='t';
                break;

            case 6:
                intToReturn='y';
                break;

            case 7:
                intToReturn='u';
                break;

            case 8:
                intToReturn='i';
                break;

            case 9:
                intToReturn='o';
                break;

            case 10:
                intToReturn='p';
                break;
            default:break;
        }
        return (char) intToReturn;
    }
    /**
     * Accepts exactly the eleven letters that encodeCouponNumberStringComponent can produce.
     */
    static boolean isCouponNumberStringComponentValid(char couponNumberChar)
    {
        switch (couponNumberChar)
        {
            case 'd':
            case 'q':
            case 'w':
            case 'e':
            case 'r':
            case 't':
            case 'y':
            case 'u':
            case 'i':
            case 'o':
            case 'p':
                return true;
            default:
                return false;
        }
    }

    /**
     * Decodes the month letter back to 1 to 12, or -1 when the letter isn't in the table.
     */
    private static int getMonth(char couponMonth) {
        switch (couponMonth)
        {
            case 's':
                return 1;
            case 'q':
                return 2;
            case 'f':
                return 6;
            case 'm':
                return 5;
            case 'i':
                return 4;
            case 'y':
                return 7;
            case 'a':
                return 9;
            case 'g':
                return 10;
            case 'b':
                return 12;
            case 'e':
                return 8;
            case 'p':
                return 11;
            case 't':
                return 3;
            default:return -1;
        }
    }
    /**
     * Decodes the day letter back to 1 to 31, or 0 when the character isn't in the table.
     */
    private static int getDayOfMonth(char couponDay) {
        switch (couponDay)
        {
            case 'm':
                return 1;
            case 'b':
                return 2;
            case 'f':
                return 3;
            case 'x':
                return 4;
            case 'i':
                return 5;
            case 'q':
                return 6;
            case 'z':
                return 7;
            case 'l':
                return 8;
            case 'd':
                return 9;
            case 't':
                return 10;
            case 'h':
                return 11;
            case 'p':
                return 12;
            case 'e':
                return 13;
            case 'j':
                return 14;
            case 'y':
                return 15;
            case 'k':
                return 16;
            case 'v':
                return 17;
            case 'c':
                return 18;
            case 'u':
                return 19;
            case 'n':
                return 20;
            case 'a':
                return 21;
            case 'g':
                return 22;
            case 'r':
                return 23;
            case '1':
                return 24;
            case '5':
                return 25;
            case 'o':
                return 26;
            case '3':
                return 27;
            case 's':
                return 28;
            case '2':
                return 29;
            case 'w':
                return 30;
            case '4':
                return 31;
            default:return 0;
        }
    }
    /**
     * Compares the coupon's day with today's day of month, dayToCompareWith: returns 2 for an
     * unknown day or month letter, 3 if today falls within the coupon's window, and 1 otherwise.
     * The month letter only chooses which window rule applies.
     */
    static int isDayOfMonthValid(char couponDay, int dayToCompareWith, char monthToCompare) {
        int retVal = 1;
        int day=getDayOfMonth(couponDay);
        int month = getMonth(monthToCompare);
        if(day==0)
        {
            return 2;
        }
        if(month==-1) {
            return 2;
        }
        // Late February coupons: today's days 1 and 2 are mapped to 30 and 31 so they sit just
        // after the 28th or 29th; a 28 February coupon on day 1 gives 30, which is 28 + 2, so it
        // passes, while on day 2 it gives 31 and fails.
        if(month==2&&day>=27) {
            if(day==getFebNextDay(dayToCompareWith)||(day+1)==getFebNextDay(dayToCompareWith)||(day+2)==getFebNextDay(dayToCompareWith)) {
                retVal=3;
            }
        }
        else if(month!=2&&day>=29) {
            // Coupons from the 29th to the 31st of other months: days 1 and 2 become 32 and 33 and
            // the window is four offsets wide, so a 30th coupon on day 2 gives 33, which is 30 +
            // 3, and passes.
            if(day==getNextDay(dayToCompareWith)||(day+1)==getNextDay(dayToCompareWith)||(day+2)==getNextDay(dayToCompareWith)||(day+3)==getNextDay(dayToCompareWith)) {
                retVal=3;
            }
        }
        else if(day==dayToCompareWith||(day+1)==dayToCompareWith||(day+2)==dayToCompareWith) {
            retVal=3;
        }
        return retVal;

    }

    /**
     * Shifts days 1 and 2 past the end of February for the window check above; other days come
     * back unchanged.
     */
    private static int getFebNextDay(int day) {
        switch (day) {
            case 1:
                return 30;
            case 2:
                return 31;
            case 29:
                return 29;
            default:return day;
        }
    }

    /**
     * Shifts days 1 and 2 past a 31-day month end, to 32 and 33; other days come back unchanged.
     */
    private static int getNextDay(int day) {
        switch (day) {
            case 1:
                return 32;
            case 2:
                return 33;
            case 31:
                return 31;

            default:return day;
        }
    }
    /**
     * Compares the coupon's month with the current month: 2 if the month letter is unknown, 3 when
     * the decoded month equals monthToCompare after the month-end branches, 1 otherwise. The day
     * letter is decoded only to pick a branch.
     */
    static int isMonthValid(char couponMonth, int monthToCompare, char dayToCompare) {
        int retVal = 2;
        int month=getMonth(couponMonth);
        int day = getDayOfMonth(dayToCompare);
        if(month!=-1) {
            if(month==2) { //feb
                if(month==2&&day>=27) {
                    if(getFebNextDay(day)==day) {
                        //do nothing.
                    }
                    else {
                        month++;
                    }
                }
            }
            else if(day>=29) {//like jan 30 or mar 31.
                if(getNextDay(day)==day) {
                    //do nothing.
                }
                else {
                    month++;
                }
            }

            if(month==monthToCompare) {
                retVal=3;
            }
            else {
                retVal=1;
            }

        }
        return retVal;
    }

    /**
     * Decodes the three device characters back to digits, recomputes the hashCode of the given
     * device id plus the coupon's day, and returns true when that sum's decimal string ends with
     * those digits.
     */
    static boolean isCouponConsumedByHimslef(String imeiSplit, String uniqueDevideId, char dayCoupon) {
        int day = getDayOfMonth(dayCoupon);
        char arr[] = imeiSplit.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            arr[i] = decodeIMEIComponent(arr[i]);
        }
        imeiSplit = new String(arr);

        int hash  = uniqueDevideId.hashCode();
        hash+=day;
        String str=hash+"";
        if(str.endsWith(imeiSplit)) {
            return true;
        }
        return false;
    }


    /*  1 if expired,
        2 if invalid,
        3 if correct and unused,
        4 if generated on this device*/
    static int getStatusOfCoupon(String coupon, String deviceUniqueId, String ddmmyy) {
        int statusCode = 2;
        // Coupons of any length other than six are rejected at once with 2.
        if(coupon.length()!=6) {
            return statusCode;
        }

        else { //coupon length fine check for date
            // The first two characters of ddmmyy are parsed as the day and the next two as the
            // month; non-digits there throw NumberFormatException.
            int day = Integer.parseInt(ddmmyy.substring(0,2),10);
            int month = Integer.parseInt(ddmmyy.substring(2,4),10);
            char arr[] = coupon.toCharArray();
            // Day first, then month: a result of 1 or 2 from either check is returned as the
            // coupon's status without looking further.
            statusCode= EncoderDecoder.isDayOfMonthValid(arr[0],day,arr[1]);
            if(statusCode!=3) {
                return statusCode;
            }
            statusCode= EncoderDecoder.isMonthValid(arr[1],month,arr[0]);
            if(statusCode!=3) {
                return statusCode;
            }

            // An unknown serial letter makes the coupon invalid.
            statusCode= EncoderDecoder.isCouponNumberStringComponentValid(arr[5])?3:2;
            if(statusCode!=3) {
                return statusCode;
            }
            else {
                // Passing every date check leaves 3 unless the device part matches deviceUniqueId,
                // which turns the status into 4.
                String prefixToCheck = ""+arr[2]+arr[3]+arr[4];
                if(EncoderDecoder.isCouponConsumedByHimslef(prefixToCheck,deviceUniqueId,arr[0])) {
                    return 4; //code for already consumed by himself.
                }
            }
        }
        return statusCode;
    }
}
