/*
 * Tells the shared FragmentTemperaturesExtended base which layout to inflate, that the real start
 * index is 2, and which command name belongs to each of its four positions.
 */
package fr.braratec.printoid.wear.fragment;

import fr.braratec.printoid.wear.R;

/**
 * Temperatures of the printer heads 2 to 5.
 */
public class FragmentTemperaturesExtended1 extends FragmentTemperaturesExtended
{
	private static final String[] COMMANDS = {WEAR_TEMPERATURE_EXT2, WEAR_TEMPERATURE_EXT3, WEAR_TEMPERATURE_EXT4, WEAR_TEMPERATURE_EXT5};

	@Override
	protected int getRealStartIndex()
	{
		return 2;
	}

	@Override
	protected String getTemperatureCommandFor(int tool)
	{
		// tool indexes COMMANDS from 0, so tool 1 gives WEAR_TEMPERATURE_EXT3; a tool past 3
		// throws ArrayIndexOutOfBoundsException.
		return COMMANDS[tool];
	}

	@Override
	protected int getLayout()
	{
		return R.layout.wear_fragment_temperatures_extended1;
	}
}
