package nhs.uk.myoscar;

/**
 * A family of easing curves.
 */
class c_TweenEquation{
	/**
	 * Each field holds the curve for one easing direction.
	 */
	c_TweenEquationCall m_EaseIn;
	c_TweenEquationCall m_EaseOut;
	c_TweenEquationCall m_EaseInOut;
}
