/*
 * Tracks, for two players, counts in five groups, plus seven event flags derived from those
 * counts. addJokboCount keeps each count between 0 and 3, or 0 and 5 for group 4. isJokbo turns a
 * count into a result code based on who holds cards in that group, and jokbo_Check raises flags
 * from one player's counts. init zeroes both arrays.
 */
package com.sellefen.matgo;

public class JokBo
{
    private byte[][] eat_jokbo_count;
    private byte[] jokbo_event_check;


    public JokBo()
    {
        eat_jokbo_count = new byte[2][5];
        jokbo_event_check = new byte[7];
    }


    public void init()
    {
        MatGoUtils.array_Init(eat_jokbo_count, 0);
        MatGoUtils.array_Init(jokbo_event_check, 0);
    }


    public int isJokbo(int jokboNumber, int playerNumber)
    {
        int otherPlayer;

        otherPlayer = playerNumber == 0 ? 1 : 0;

        // The order of checks matters: a count of 3 returns 3 even if the other player also has
        // some; 4 means both have some; 5 means only the other has some; otherwise the player's
        // own count is returned, 0 when neither has any.
        if (eat_jokbo_count[playerNumber][jokboNumber] == 3)
            return 3;
        else if (eat_jokbo_count[playerNumber][jokboNumber] > 0 && eat_jokbo_count[otherPlayer][jokboNumber] > 0)
            return 4;
        else if (eat_jokbo_count[otherPlayer][jokboNumber] > 0)
            return 5;
        else return eat_jokbo_count[playerNumber][jokboNumber];

    }


    public void addJokboCount(int jokboNumber, int playerNumber, int value)
    {
        // Compound assignment narrows the sum to a byte before clamping; sums below 0 become 0 and
        // sums above the limit become the limit. Example: in group 4, 4 plus 2 is 6 and is stored
        // as 5; in group 1, 2 plus 2 becomes 3.
        eat_jokbo_count[playerNumber][jokboNumber] += value;
        if (eat_jokbo_count[playerNumber][jokboNumber] < 0) eat_jokbo_count[playerNumber][jokboNumber] = 0;
        else if (eat_jokbo_count[playerNumber][jokboNumber] > 3) {
            if (jokboNumber == 4) {
                if (eat_jokbo_count[playerNumber][jokboNumber] > 5)
                    eat_jokbo_count[playerNumber][jokboNumber] = 5;
            } else
                eat_jokbo_count[playerNumber][jokboNumber] = 3;
        }
    }


    public byte[] getJokboCount(int playerNumber)
    {
        return eat_jokbo_count[playerNumber];
    }


    public void setJokboCount(int playerNumber, byte[] setEat_jokbo_count)
    {
        System.arraycopy(setEat_jokbo_count, 0, eat_jokbo_count[playerNumber], 0, setEat_jokbo_count.length);
    }


    public void jokbo_Check(byte playerNumber)
    {
        byte otherPlayer;

        otherPlayer = (byte) (playerNumber == 0 ? 1 : 0);
        // For groups 0 to 3, a count of 2 sets flag 1 only while the other player has none and the
        // flag is still 0; a count of 3 sets flag 3 unless the flag is 4, which this method never
        // overwrites.
        if (eat_jokbo_count[playerNumber][0] == 2 && eat_jokbo_count[otherPlayer][0] == 0 && jokbo_event_check[0] == 0)
            setJokboEvent(0,1);
        else if (eat_jokbo_count[playerNumber][0] == 3 && jokbo_event_check[0] != 4)
            setJokboEvent(0,3);

        if (eat_jokbo_count[playerNumber][1] == 2 && eat_jokbo_count[otherPlayer][1] == 0 && jokbo_event_check[1] == 0)
            setJokboEvent(1,1);
        else if (eat_jokbo_count[playerNumber][1] == 3 && jokbo_event_check[1] != 4) {

            setJokboEvent(1,3);

        }

        if (eat_jokbo_count[playerNumber][2] == 2 && eat_jokbo_count[otherPlayer][2] == 0 && jokbo_event_check[2] == 0)
            setJokboEvent(2,1);
        else if (eat_jokbo_count[playerNumber][2] == 3 && jokbo_event_check[2] != 4) {

            setJokboEvent(2,3);


        }
        if (eat_jokbo_count[playerNumber][3] == 2 && eat_jokbo_count[otherPlayer][3] == 0 && jokbo_event_check[3] == 0)
            setJokboEvent(3,1);
        else if (eat_jokbo_count[playerNumber][3] == 3 && jokbo_event_check[3] != 4) {

            setJokboEvent(3,3);

        }

        // Group 4 uses flags 4, 5 and 6 for counts 3, 4 and 5, and only the first matching count
        // in this chain sets a flag.
        if (eat_jokbo_count[playerNumber][4] == 3 && jokbo_event_check[4] != 4) {

            setJokboEvent(4,3);

        } else if (eat_jokbo_count[playerNumber][4] == 4 && jokbo_event_check[5] != 4) {

            setJokboEvent(5,3);

        } else if (eat_jokbo_count[playerNumber][4] == 5 && jokbo_event_check[6] != 4) {

            setJokboEvent(6,3);

        }
    }


    public int isJokboEvent(int jokboEventNumber)
    {
        return jokbo_event_check[jokboEventNumber];
    }


    public byte[] getJokboEvent()
    {
        return jokbo_event_check;
    }


    public void setJokboEvent(byte[] setJokbo_event_check)
    {
        System.arraycopy(setJokbo_event_check, 0, jokbo_event_check, 0, setJokbo_event_check.length);
    }


    public void setJokboEvent(int jokboNumber, int value)
    {
        jokbo_event_check[jokboNumber] = (byte) value;
    }
}
