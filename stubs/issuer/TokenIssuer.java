/*
 * Stand-in for the token issuer, the outside sign-in service that hands out access tokens and PUCs.
 * It is not part of the library and is not rebuilt here: it only makes a keys folder and mints
 * tokens, from the claims its caller gives, in the forms that AccessTokenUtils reads. It uses only
 * the JDK and its keytool.
 *
 *   java stubs/issuer/TokenIssuer.java keys  DIR VERSION
 *   java stubs/issuer/TokenIssuer.java token DIR VERSION SECONDS [NAME=VALUE ...]
 *   java stubs/issuer/TokenIssuer.java puc   DIR VERSION SECONDS AID SCOPE [NAME=VALUE ...]
 *
 * SECONDS is the time the token lives; a negative one mints an expired token.
 */
package issuer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class TokenIssuer {

	private static final String KEYSTORE = "issuer.p12";
	private static final String PASSWORD = "issuer";
	private static final String PUC_ALIAS = "puc";

	private final String version;
	private final PrivateKey tokenKey;
	private final PrivateKey pucKey;

	/**
	 * Makes a keys folder: a key pair for the version, whose public key is written in hex to
	 * VERSION_public.key, and the PUC signing pair, whose certificate is puc-validate.crt. The
	 * private keys stay in issuer.p12.
	 */
	public static TokenIssuer create(File dir, String version) throws Exception {
		dir.mkdirs();
		File keystore = new File(dir, KEYSTORE);
		Files.deleteIfExists(keystore.toPath());
		for (String alias : new String[] { version, PUC_ALIAS }) {
			keytool("-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=" + alias, "-keystore", keystore.getPath(), "-storetype", "PKCS12",
					"-storepass", PASSWORD, "-keypass", PASSWORD);
		}
		keytool("-exportcert", "-rfc", "-alias", PUC_ALIAS, "-file", new File(dir, "puc-validate.crt").getPath(),
				"-keystore", keystore.getPath(), "-storepass", PASSWORD);
		KeyStore store = load(keystore);
		byte[] publicKey = store.getCertificate(version).getPublicKey().getEncoded();
		Files.writeString(new File(dir, version + "_public.key").toPath(), HexFormat.of().formatHex(publicKey));
		return new TokenIssuer(store, version);
	}

	/** Opens a keys folder that create made. */
	public static TokenIssuer open(File dir, String version) throws Exception {
		return new TokenIssuer(load(new File(dir, KEYSTORE)), version);
	}

	private TokenIssuer(KeyStore store, String version) throws Exception {
		this.version = version;
		this.tokenKey = (PrivateKey) store.getKey(version, PASSWORD.toCharArray());
		this.pucKey = (PrivateKey) store.getKey(PUC_ALIAS, PASSWORD.toCharArray());
	}

	/**
	 * Mints "VERSION;HEX": the claims with v and ts (the expiry in epoch milliseconds) as JSON,
	 * encrypted with the version's private key in RSA/ECB/PKCS1Padding blocks.
	 */
	public String token(long ttlMillis, Map<String, String> claims) throws Exception {
		StringBuilder json = new StringBuilder("{\"v\":").append(quote(version))
				.append(",\"ts\":").append(System.currentTimeMillis() + ttlMillis);
		for (Map.Entry<String, String> claim : claims.entrySet()) {
			json.append(',').append(quote(claim.getKey())).append(':').append(quote(claim.getValue()));
		}
		byte[] plain = json.append('}').toString().getBytes(StandardCharsets.UTF_8);

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, tokenKey);
		int chunk = (((RSAKey) tokenKey).getModulus().bitLength() + 7) / 8 - 11;
		ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
		for (int i = 0; i < plain.length; i += chunk) {
			encrypted.writeBytes(cipher.doFinal(plain, i, Math.min(chunk, plain.length - i)));
		}
		return version + ";" + HexFormat.of().formatHex(encrypted.toByteArray());
	}

	/**
	 * Mints a PUC that wraps a token of these claims: the Base64 of
	 * "uid:aid:cid:created:expires:scope:false:TOKEN:SIGNATURE", signed SHA1withRSA.
	 */
	public String puc(long ttlMillis, String aid, String scope, Map<String, String> claims) throws Exception {
		long now = System.currentTimeMillis();
		String data = String.join(":", claims.get("uid"), aid, claims.get("cid"), String.valueOf(now),
				String.valueOf(now + ttlMillis), scope, "false", token(ttlMillis, claims));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(pucKey);
		signature.update(data.getBytes(StandardCharsets.UTF_8));
		String signed = data + ":" + Base64.getEncoder().encodeToString(signature.sign());
		return Base64.getEncoder().encodeToString(signed.getBytes(StandardCharsets.UTF_8));
	}

	/** Claims from "NAME=VALUE" pairs, in their order. */
	public static Map<String, String> claims(String... pairs) {
		Map<String, String> claims = new LinkedHashMap<String, String>();
		for (String pair : pairs) {
			claims.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		return claims;
	}

	private static String quote(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static KeyStore load(File keystore) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			store.load(in, PASSWORD.toCharArray());
		}
		return store;
	}

	private static void keytool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		System.arraycopy(args, 0, command, 1, args.length);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != 0) {
			throw new IllegalStateException("keytool failed: " + output);
		}
	}

	public static void main(String[] args) throws Exception {
		File dir = new File(args[1]);
		if (args[0].equals("keys")) {
			create(dir, args[2]);
			return;
		}
		long ttlMillis = Long.parseLong(args[3]) * 1000;
		int first = args[0].equals("puc") ? 6 : 4;
		Map<String, String> claims = claims(Arrays.copyOfRange(args, first, args.length));
		TokenIssuer issuer = open(dir, args[2]);
		System.out.println(first == 6 ? issuer.puc(ttlMillis, args[4], args[5], claims) : issuer.token(ttlMillis, claims));
	}
}
