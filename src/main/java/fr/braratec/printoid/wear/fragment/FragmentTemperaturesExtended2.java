/*
 * Tells the shared FragmentTemperaturesExtended base which layout to inflate, that the real start
 * index is 6, and which command name belongs to each of its four positions.
 */
package fr.braratec.printoid.wear.fragment;

import fr.braratec.printoid.wear.R;

/**
 * Temperatures of the printer heads 6 to 9.
 */
public class FragmentTemperaturesExtended2 extends FragmentTemperaturesExtended
{
	private static final String[] COMMANDS = {WEAR_TEMPERATURE_EXT6, WEAR_TEMPERATURE_EXT7, WEAR_TEMPERATURE_EXT8, WEAR_TEMPERATURE_EXT9};

	@Override
	protected int getRealStartIndex()
	{
		return 6;
	}

	@Override
	protected String getTemperatureCommandFor(int tool)
	{
		// tool indexes COMMANDS from 0, so tool 1 gives WEAR_TEMPERATURE_EXT7; a tool past 3
		// throws ArrayIndexOutOfBoundsException.
		return COMMANDS[tool];
	}

	@Override
	protected int getLayout()
	{
		return R.layout.wear_fragment_temperatures_extended2;
	}
}
