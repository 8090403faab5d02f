package app.widget;

// XOR string decoding for literal strings
public final class StringDecoder
{
    public static String decodeXor(String s)
    {
        int i;
        char[] chars;

        i = s.length();
        chars = new char[i];

        // the key alternates counting back from the last character
        for(i--;i >= 0;i--) {
            chars[i] = (char)(s.charAt(i) ^ (((chars.length - 1 - i) & 0x1) != 0 ? 'p' : 39));
        }

        return(new String(chars));
    }
}
