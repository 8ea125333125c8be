package air.com.deck.mobile;

public class GetVersionCode{


	/**
	 * Prints the version string of the application.
	 */

	public static void main(String[] args) {		
		// The version is a literal here, so it must be edited by hand.
		System.out.println( "3.0" );
	}
}
