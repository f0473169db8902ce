// Stands in for the Monkey X runtime: gxtkAudio, mojo's audio device; the app plays no sound.
package nhs.uk.myoscar;

/**
 * No members, unlike mojo's gxtkAudio, which loads and plays sounds.
 */
class gxtkAudio {
}
