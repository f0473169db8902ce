// Stands in for the Monkey X runtime: BBGameDelegate, what the game object calls; mojo's
// c_GameDelegate implements it. Events as Monkey's BBGameEvent: 1 key down, 2 key up, 3 key char,
// 7 touch down, 8 touch up, 9 touch move.
package nhs.uk.myoscar;

abstract class BBGameDelegate {
    abstract void StartGame();

    abstract void UpdateGame();

    abstract void RenderGame();

    abstract void KeyEvent(int event, int data);

    abstract void TouchEvent(int event, int data, float x, float y);
}
