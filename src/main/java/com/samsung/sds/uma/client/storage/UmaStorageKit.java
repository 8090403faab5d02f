/*
 * Gives static entry points for choosing and opening secure storage: each public method maps its
 * own UmaStorageType to the library's StorageType through toStorageType and hands the call to
 * SecureStorageManager. getSupportedStorageType probes each type in turn, and newSecureStorage
 * wraps the library object in UmaSecureStorage, returning null when none is produced.
 */
package com.samsung.sds.uma.client.storage;

import android.content.Context;
import android.util.Log;

import com.samsung.sds.fido.uaf.common_secure_lib.SecureStorageManager;
import com.samsung.sds.fido.uaf.common_secure_lib.SecureStorageManager.StorageType;
import com.samsung.sds.fido.uaf.common_secure_lib.storage.SecureStorage;

import java.util.ArrayList;
import java.util.List;

public class
UmaStorageKit
{
	private static final String LOG_TAG = "UmaStorageKit";

	public enum
	UmaStorageType
	{
		WBC, TEE, KEYSTORE
	};

	private static StorageType
	toStorageType( final UmaStorageType storageType )
	{
		// A null argument makes this switch throw NullPointerException; the three constants map
		// one to one by name.
		switch( storageType )
		{
			case WBC:
			{
				return StorageType.WBC;
			}
			case TEE:
			{
				return StorageType.TEE;
			}
			case KEYSTORE:
			{
				return StorageType.KEYSTORE;
			}
		}

		// Required because the compiler does not treat a switch over an enum as exhaustive; none
		// of the three current constants reach it.
		return StorageType.WBC;
	}

	public static List
	getSupportedStorageType( final Context _context )
	{
		// A raw list of UmaStorageType in WBC, TEE, KEYSTORE order, holding only the supported
		// ones; it is empty when none is supported.
		List storageType = new ArrayList();

		for( final UmaStorageType s : new UmaStorageType[] { UmaStorageType.WBC, UmaStorageType.TEE, UmaStorageType.KEYSTORE } )
		{
			if( isStorageTypeSupported( _context, s ) )
			{
				storageType.add( s );
			}
		}

		return storageType;
	}

	public static boolean
	initializeStorage( final Context _context, final UmaStorageType _storageType )
	{
		return SecureStorageManager.initFIDOStorageType( _context, toStorageType( _storageType ) );
	}

	public static boolean
	isStorageTypeSupported( final Context _context, final UmaStorageType _storageType )
	{
		return SecureStorageManager.isStorageTypeSupported( _context, toStorageType( _storageType ) );
	}

	public static UmaSecureStorage
	newSecureStorage( final Context _context, final UmaStorageType _storageType )
	{
		final SecureStorage secureStorageImpl = SecureStorageManager.newSecureStorage( _context, toStorageType( _storageType ) );

		// Callers must check the result for null; the failure is logged only at debug level.
		if( null == secureStorageImpl )
		{
			Log.d( LOG_TAG, "Unable to allocate secure storage" );
			return null;
		}

		return new UmaSecureStorage( secureStorageImpl );
	}
};
