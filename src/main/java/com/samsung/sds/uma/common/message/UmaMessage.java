/*
 * Base class for the action-and-phase messages: it stores both along with an optional string
 * extension map, and provides JSON conversion in both directions through JsonHelper.
 */
package com.samsung.sds.uma.common.message;

import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.Map;

public abstract class
UmaMessage implements Message
{
	private final Phases phase;
	private Actions actions;
	private Map<String, String> extension;

	public
	UmaMessage()
	{
		// Leaves the action and phase null for subclasses that carry neither.
		this( null, null );
	}

	protected
	UmaMessage( final Actions _actions, final Phases _phase )
	{
		this.actions = _actions;
		this.phase = _phase;
	}

	public static <T extends Message> T
	fromJson( final String _message, final Class<T> _clazz )
	{
		// Every message parsed here is validated before it is returned, so invalid content
		// surfaces as IllegalStateException from the subclass checks.
		final T message = JsonHelper.fromJson( _message, _clazz );

		message.validate();

		return (T)message;
	}

	public Actions
	getActions()
	{
		return actions;
	}

	public Map<String, String>
	getExtension()
	{
		return extension;
	}

	public Phases
	getPhase()
	{
		return phase;
	}

	public void
	setExtension( final Map<String, String> _extension )
	{
		this.extension = _extension;
	}

	@Override
	public String
	toJson()
	{
		return JsonHelper.toJson( this );
	}
};
