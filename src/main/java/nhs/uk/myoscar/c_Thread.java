package nhs.uk.myoscar;

/**
 * Start, Run__UNSAFE__ and IsRunning come from BBThread; subclasses override the body.
 */
class c_Thread extends BBThread{
	/**
	 * Returns this for chaining; nothing runs until Start is called.
	 */
	public final c_Thread m_Thread_new(){
		return this;
	}
}
