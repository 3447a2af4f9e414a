package hp.cloud.eprint.papi.base._1._3;

import java.io.Serializable;

public class ServiceVersionInfo implements Serializable {

	private static final long serialVersionUID = 676532834599814372L;

	/**
	 * Each instance holds, and serializes, its own service name and version.
	 */
	public String apiVersion;
	
	public String serviceName;

}
