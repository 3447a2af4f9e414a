/*
 * Loads an X.509 certificate once, from a file, a path or raw bytes, and keeps only its public key
 * for later signature checks. Every constructor funnels into initSignature(byte[]), so a
 * certificate that cannot be parsed fails construction with PucRuntimeException instead of leaving
 * an instance without a key.
 */
package com.hp.swp.puc;

import com.hp.swp.puc.exception.PucRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

/**
 * An implementation of the PKI scheme used for PUC signing.
 * 
 */
public class PucPKIImpl implements PucPKI {

    private final PublicKey publicKey;


	/**
	 * Construct the instance.
	 * 
	 * @param file - a file with the security certificate
	 */
	public PucPKIImpl(File file) {
		this.publicKey = initSignature(file);
	}


	/**
	 * Construct the instance.
	 * 
	 * @param filePath - the path to a file with the security certificate
	 */
	public PucPKIImpl(String filePath) {
		this.publicKey = initSignature(new File(filePath));
	}

	/**
	 * Construct the instance.
	 * 
	 * @param certBytes - the bytes of the security certificate
	 */
	public PucPKIImpl(byte[] certBytes)  {
		this.publicKey = initSignature(certBytes);
	}




	/**
	 * Initializes the signature.
	 * 
	 * @param file - the file to init from
	 * @return - the public key
	 */
	private PublicKey initSignature(File file) {

		PucUtil.checkForValidFile(file);
		return initSignature(PucUtil.readBytesFromFile(file));
	}


	/**
	 * Initializes the signature.
	 * 
	 * @param certBytes - the bytes of the certificate file
	 * @return - the public key
	 */
	private PublicKey initSignature(byte[] certBytes) {
		// ByteArrayInputStream throws NullPointerException for null bytes, which the first catch
		// converts. CertificateException from parsing is a GeneralSecurityException, so the second
		// catch handles it.
		try {
			InputStream inputStream = new ByteArrayInputStream(certBytes);
			CertificateFactory certificateFactory = CertificateFactory.getInstance(PKI_509);
			Certificate certificate = certificateFactory.generateCertificate(inputStream);
			// Only the first certificate in the bytes is read, and its public key is the one all
			// later verifications use.
			return certificate.getPublicKey();
		} catch (NullPointerException npe) {
			throw new PucRuntimeException("Unable to initialize public key");
		} catch (GeneralSecurityException e) {
			throw new PucRuntimeException("Unable to initialize public key");
		}
	}


    /**
     * {@inheritDoc}
     */
    @Override
    public PublicKey getPublicKey() {
        return this.publicKey;
    }

}
