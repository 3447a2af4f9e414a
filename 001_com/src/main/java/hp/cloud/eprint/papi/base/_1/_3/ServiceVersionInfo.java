package hp.cloud.eprint.papi.base._1._3;

import java.io.Serializable;

public class ServiceVersionInfo implements Serializable {

	private static final long serialVersionUID = 676532834599814372L;

	/**
	 * Static fields are never serialized, so an instance carries no state.
	 */
	public static String apiVersion;
	
	public static String serviceName;

}
