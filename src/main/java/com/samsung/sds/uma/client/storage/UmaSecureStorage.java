/*
 * Wraps a secure storage object from the secure library in a package-private class, forwarding
 * each key-based byte-array operation unchanged and returning its result.
 */
package com.samsung.sds.uma.client.storage;

import com.samsung.sds.fido.uaf.common_secure_lib.storage.SecureStorage;

class
UmaSecureStorage
{
	private SecureStorage secureStorage;

	/**
	 * Leaves the delegate null, so calling any method on an instance built this way throws
	 * NullPointerException.
	 */
	UmaSecureStorage()
	{
	}

	UmaSecureStorage( final SecureStorage secureStorage )
	{
		this.secureStorage = secureStorage;
	}

	public byte[] getData( final byte[] key )
	{
		return this.secureStorage.getData( key );
	}

	public boolean isExist( final byte[] key )
	{
		return this.secureStorage.isExist( key );
	}

	public boolean modify( final byte[] key, final byte[] data )
	{
		return this.secureStorage.modify( key, data );
	}

	public boolean remove( final byte[] key )
	{
		return this.secureStorage.remove( key );
	}

	public boolean store( final byte[] key, final byte[] data )
	{
		return this.secureStorage.store( key, data );
	}
};
