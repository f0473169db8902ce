/*
 * Holds the named colours as "R,G,B" strings of three comma-separated integers. bbInit sets them,
 * and bb_drawing.g_SetColour parses each one into a drawing colour. Any value stored here needs at
 * least three numeric parts, or parsing fails.
 */
package nhs.uk.myoscar;

class bb_colours {
    static String g_cSouthWest;
    static String g_cHeader;
    static String g_cLinkBlock;
    static String g_cNorthEast;
    static String g_cPage;
    static String g_cBullet;
    static String g_cWebLink;
    static String g_cFont0;
    static String g_cFont1;
    static String g_cFont2;
    static String g_cFont3;
    static String g_cFont4;
    static String g_cFont5;
    static String g_cBoxOut;
    static String g_cTitle;
    static String g_cHR;
    static String g_cLinkBlock2;
    static String g_cAccordion;
    static String g_cHighlight;
    static String g_cLinkBlock3;
    static String g_cMenuOutline;
    static String g_cInputText;
    static String g_cAmber;
    static String g_cGreen;
    static String g_cRed;
    static String g_cFooter;
}
