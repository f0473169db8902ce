// Stands in for the Monkey X runtime: BBDisplayMode, a display size.
package nhs.uk.myoscar;

class BBDisplayMode {
    int width;
    int height;

    BBDisplayMode(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
