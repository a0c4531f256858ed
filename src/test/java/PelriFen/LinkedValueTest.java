package PelriFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class LinkedValueTest
{
	@Test
	void equalsComparesTheValue()
	{
		assertEquals(new LinkedValue(7), new LinkedValue(7));
		assertNotEquals(new LinkedValue(7), new LinkedValue(8));
		assertNotEquals(new LinkedValue(7), (Object) 7);
	}
}
