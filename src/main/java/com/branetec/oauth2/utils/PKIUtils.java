/*
 * Turns hex text into an RSA public key, from a string or from a file, and uses that key to undo
 * RSA/ECB/PKCS1Padding over the hex of an access token, one block at a time. readPublicKeyFromFile
 * only reads the file as ASCII and hands the text to readPublicKeyFromString. decrypt needs a key
 * that is also an RSAKey, because it takes the block size from the modulus.
 */
package com.branetec.oauth2.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HexFormat;

import javax.crypto.Cipher;

/**
 * Reads token public keys and decrypts the payload of access tokens.
 */
public class PKIUtils {

	/**
	 * @param hexKey hex text of an X.509 (SubjectPublicKeyInfo) encoded RSA public key
	 */
	public static PublicKey readPublicKeyFromString(String hexKey) throws GeneralSecurityException {
		// trim drops surrounding whitespace such as a trailing line break in a key file; parseHex
		// throws IllegalArgumentException on an odd length or a non-hex character.
		byte[] encoded = HexFormat.of().parseHex(hexKey.trim());
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
	}

	/**
	 * @param path a &lt;version&gt;_public.key file holding the hex text of the key
	 */
	public static PublicKey readPublicKeyFromFile(String path) throws IOException, GeneralSecurityException {
		return readPublicKeyFromString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.US_ASCII));
	}

	/**
	 * The encrypted text is the hex of RSA/ECB/PKCS1Padding blocks, each the key's size, that the
	 * token issuer made with its private key; they are joined into the token's UTF-8 JSON text.
	 */
	public static String decrypt(String encrypted, PublicKey publicKey) throws GeneralSecurityException {
		byte[] data = HexFormat.of().parseHex(encrypted);
		// This is the modulus length in bytes, rounded up: a 2048-bit key gives (2048 + 7) / 8 =
		// 256, so each block is 512 hex characters.
		int blockSize = (((RSAKey) publicKey).getModulus().bitLength() + 7) / 8;
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, publicKey);
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		// Each pass decrypts one block with doFinal, which leaves the cipher ready for the next
		// block; 768 bytes with a 256-byte block run as three passes at offsets 0, 256 and 512.
		for (int i = 0; i < data.length; i += blockSize) {
			plain.writeBytes(cipher.doFinal(data, i, Math.min(blockSize, data.length - i)));
		}
		return new String(plain.toByteArray(), StandardCharsets.UTF_8);
	}
}
