/*
 * Holds one deal of 51 card numbers and where they go: the 23-entry giri_pae, ten hand slots for
 * each of two players, twelve bottom rows of up to seven cards, and small per-player check tables.
 * init fills every array with 99, the empty marker the other methods test for, then shuffles
 * mix_pae and moves extra values 48 to 50 out of player 1's dealt slots. distribute is then called
 * for steps 0 to 6, copying fixed ranges of mix_pae into giri_pae, bottom rows and hands, with
 * WhaToo.winner deciding which player gets which range. The remaining methods sort hands, detect
 * four cards sharing a WhaToo.whaToo group, compact bottom rows, and get or copy the arrays.
 */
package com.sellefen.matgo;

public class GamePae
{
    /**
     * Cards in dealing order; after shuffle it holds each number 0 to 50 exactly once, and
     * distribute reads fixed index ranges from it.
     */
    private byte[] mix_pae;
    /**
     * Two hands of ten slots each; 99 marks an empty slot.
     */
    private byte[][] player_pae;
    /**
     * Twelve rows of up to seven cards; a row counts as empty when its first slot is 99, and
     * bottomPae_sort moves rows 8 to 11 down into rows 0 to 7.
     */
    private byte[][] bottom_pae;
    /**
     * Receives the first 23 entries of mix_pae at deal step 0; its length is also the offset where
     * every later dealt range starts.
     */
    private byte[] giri_pae;
    /**
     * Per player, up to two group values recorded by presidentCheck; 99 means none recorded.
     */
    private byte[][] president_check;
    private byte[][] poktan_check;
    private byte[][] bbuck_check;


    public GamePae()
    {
        mix_pae = new byte[51];
        player_pae = new byte[2][10];
        bottom_pae = new byte[12][7];
        giri_pae = new byte[23];
        president_check = new byte[2][2];
        poktan_check = new byte[3][2];
        bbuck_check = new byte[2][3];
    }


    public void init()
    {
        // Every slot is reset to 99 so nothing from an earlier deal survives; nothing is dealt
        // into the hands or rows until distribute runs.
        MatGoUtils.array_Init(mix_pae, 99);
        MatGoUtils.array_Init(player_pae, 99);
        MatGoUtils.array_Init(bottom_pae, 99);
        MatGoUtils.array_Init(giri_pae, 99);
        MatGoUtils.array_Init(president_check, 99);
        MatGoUtils.array_Init(poktan_check, 99);
        MatGoUtils.array_Init(bbuck_check, 99);

        shuffle();

        jokerPaeCheckNew();
    }


    private void shuffleNew()
    {
        // Differs from shuffle only in drawing swap positions with getRandomInt(48) instead of
        // getRandomInt(51).
        int i, a, b;
        byte temp;

        byte random = (byte) (MatGoUtils.getRandomInt(3) + 2);

        for(i=0;i<51;i++)
        {
            mix_pae[i] = (byte) i;
        }

        // only the first 48 cards are shuffled, the jokers keep their place
        for(i=0;i<random*51;i++)
        {
            a = MatGoUtils.getRandomInt(48);
            b = MatGoUtils.getRandomInt(48);
            temp = mix_pae[a];
            mix_pae[a] = mix_pae[b];
            mix_pae[b] = temp;
        }
    }

    
    private void shuffle()
    {
        int i, a, b;
        byte temp;

        byte random = (byte) (MatGoUtils.getRandomInt(3) + 2);

        // Starting from 0 to 50 in order and applying only swaps keeps every number present
        // exactly once, whatever positions are drawn; drawing the same position twice just leaves
        // it unchanged.
        for(i=0;i<51;i++)
        {
            mix_pae[i] = (byte) i;
        }

        // The swap count is 51 times (getRandomInt(3) + 2), so a draw of 1 gives 153 swaps.
        for(i=0;i<random*51;i++)
        {
            a = MatGoUtils.getRandomInt(51);
            b = MatGoUtils.getRandomInt(51);
            temp = mix_pae[a];
            mix_pae[a] = mix_pae[b];
            mix_pae[b] = temp;
        }
    }


    private void jokerPaeInput()
    {
        int a;
        byte temp;

        // With winner 0, index 50 is exchanged with a slot picked by getRandomInt(5) among 32 to
        // 36, and index 49 with one among 46 to 50; otherwise the ranges are 27 to 31 and 41 to 45
        // (giri_pae.length is 23).
        if(WhaToo.winner == 0) {
            temp = mix_pae[50];
            a = MatGoUtils.getRandomInt(5);
            mix_pae[50] = mix_pae[giri_pae.length + 4 + 5 + a];
            mix_pae[giri_pae.length + 4 + 5 + a] = temp;

            temp = mix_pae[49];
            a = MatGoUtils.getRandomInt(5);
            mix_pae[49] = mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + 5 + a];
            mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + 5 + a] = temp;
        }else
        {
            temp = mix_pae[50];
            a = MatGoUtils.getRandomInt(5);
            mix_pae[50] = mix_pae[giri_pae.length + 4 + a];
            mix_pae[giri_pae.length + 4 + a] = temp;

            temp = mix_pae[49];
            a = MatGoUtils.getRandomInt(5);
            mix_pae[49] = mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + a];
            mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + a] = temp;
        }
        temp = mix_pae[48];
        a = MatGoUtils.getRandomInt(giri_pae.length);
        mix_pae[49] = mix_pae[a];
        mix_pae[a] = temp;
    }


    private void jokerPaeCheckNew()
    {
        int i,a,b, w, z;

        // distribute gives player 1 indices 27 to 31 and 41 to 45 when winner is 0, and 32 to 36
        // and 46 to 50 when winner is 1, so each branch scans player 1's ten dealt slots.
        if(WhaToo.winner == 0)
        {
            a = 0;w = 99;z = 99;
            // Each pass checks slot i of the first five, then slot i of the second five; the first
            // value in 48 to 50 found stays, the second position goes to w and the third to z.
            // Example with winner 0 and such values at 28 and 43: i=1 finds 28 (a=1), i=2 finds 43
            // (a=2), so w=43 and z stays 99.
            for(i=0;i<5;i++)
            {
                if(mix_pae[giri_pae.length + 4 + i] >= 48 && mix_pae[giri_pae.length + 4 + i] <= 50)
                {
                    a++;
                    if(a>1) {
                        if (w == 99)
                            w = giri_pae.length + 4 + i;
                        else
                        if (z == 99)
                            z = giri_pae.length + 4 + i;
                    }
                }
                if(mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + i] >= 48 && mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + i] <= 50)
                {
                    a++;
                    if(a>1) {
                        if (w == 99)
                            w = giri_pae.length + 4 + 5 + 5 + 4 + i;
                        else
                        if (z == 99)
                            z = giri_pae.length + 4 + 5 + 5 + 4 + i;
                    }
                }
            }
            // w is exchanged with a random slot among 32 to 36 (player 0's first five under winner
            // 0) and z with one among 46 to 50 (player 0's second five); 99 works as "nothing to
            // move" because real indices never exceed 50.
            if(w != 99)
            {
                b = mix_pae[w];
                a = MatGoUtils.getRandomInt(5);
                mix_pae[w] = mix_pae[giri_pae.length + 4 + 5 + a];
                mix_pae[giri_pae.length + 4 + 5 + a] = (byte) b;
            }
            if(z != 99 )
            {
                b = mix_pae[z];
                a = MatGoUtils.getRandomInt(5);
                mix_pae[z] = mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + 5 + a];
                mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + 5 + a] = (byte) b;
            }

        }else
        {
            a = 0;w=99;z=99;
            for(i=0;i<5;i++)
            {
                if(mix_pae[giri_pae.length + 4 + 5 + i] >= 48 && mix_pae[giri_pae.length + 4 + 5 + i] <= 50)
                {
                    a++;
                    if(a>1) {
                        if (w == 99)
                            w = giri_pae.length + 4 + 5 + i;
                        else
                        if (z==99)
                            z = giri_pae.length + 4 + 5 + i;
                    }
                }
                if(mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + 5 + i] >= 48 && mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + 5 + i] <= 50)
                {
                    a++;
                    if(a>1) {
                        if (w == 99)
                            w = giri_pae.length + 4 + 5 + 5 + 4 + 5 + i;
                        else
                        if (z==99)
                            z = giri_pae.length + 4 + 5 + 5 + 4 + 5 + i;
                    }
                }
            }
            // Same as the winner-0 case with the target ranges swapped: w goes to a random slot
            // among 27 to 31 and z among 41 to 45, which distribute gives to player 0 when winner
            // is 1.
            if(w != 99)
            {
                b = mix_pae[w];
                a = MatGoUtils.getRandomInt(5);
                mix_pae[w] = mix_pae[giri_pae.length + 4 + a];
                mix_pae[giri_pae.length + 4 + a] = (byte) b;
            }
            if(z != 99 )
            {
                b = mix_pae[z];
                a = MatGoUtils.getRandomInt(5);
                mix_pae[z] = mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + a];
                mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + a] = (byte) b;
            }
        }
    }


    private void jokerPaeCheck()
    {
        int i,a,w, z;

        // Here a must exceed 2, so only the third value in 48 to 50 found sets w; that position is
        // exchanged with the fixed index 32 (winner 0) or 27 (otherwise) instead of a random one.
        if(WhaToo.winner == 0)
        {
            a = 0;w=99;
            for(i=0;i<5;i++)
            {
                if(mix_pae[giri_pae.length + 4 + i] >= 48 && mix_pae[giri_pae.length + 4 + i] <= 50)
                {
                    a++;
                    if(a>2) {
                       w = giri_pae.length + 4 + i;
                    }
                }
                if(mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + i] >= 48 && mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + i] <= 50)
                {
                    a++;
                    if(a>2) {
                        w = giri_pae.length + 4 + 5 + 5 + 4 + i;
                    }
                }
            }
            if(w != 99)
            {
                z = mix_pae[w];
                mix_pae[w] = mix_pae[giri_pae.length + 4 + 5];
                mix_pae[giri_pae.length + 4 + 5] = (byte) z;
            }
        }else
        {
            a = 0;w=99;
            for(i=0;i<5;i++)
            {
                if(mix_pae[giri_pae.length + 4 + 5 + i] >= 48 && mix_pae[giri_pae.length + 4 + 5 + i] <= 50)
                {
                    a++;
                    if(a>2) {
                        w = giri_pae.length + 4 + 5 + i;
                    }
                }
                if(mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + 5 + i] >= 48 && mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + 5 + i] <= 50)
                {
                    a++;
                    if(a>2) {
                        w = giri_pae.length + 4 + 5 + 5 + 4 + 5 + i;
                    }
                }
            }
            if(w != 99)
            {
                z = mix_pae[w];
                mix_pae[w] = mix_pae[giri_pae.length + 4];
                mix_pae[giri_pae.length + 4] = (byte) z;
            }
        }
    }


    public void distribute(int gameStep)
    {
        int i;

        // With giri_pae.length 23: step 0 takes 0 to 22; step 1 puts 23 to 26 into rows 0, 2, 4
        // and 5; steps 2 and 3 give 27 to 31 to the non-winner and 32 to 36 to the winner; step 4
        // puts 37 to 40 into rows 1, 3, 6 and 7; steps 5 and 6 fill hand slots 5 to 9 from 41 to
        // 45 and 46 to 50. Any other step does nothing.
        switch(gameStep)
        {
            case 0:
                for(i=0;i<giri_pae.length;i++) giri_pae[i] = mix_pae[i];
                break;
            case 1:
                bottom_pae[0][0] = mix_pae[giri_pae.length];
                bottom_pae[2][0] = mix_pae[giri_pae.length+1];
                bottom_pae[4][0] = mix_pae[giri_pae.length+2];
                bottom_pae[5][0] = mix_pae[giri_pae.length+3];
                break;
            case 2:
                // Steps 3 and 6 index player_pae with WhaToo.winner directly, so it must be 0 or
                // 1; here any non-zero value selects player 0.
                for(i=0;i<5;i++) player_pae[WhaToo.winner == 0 ? 1 : 0][i] =mix_pae[giri_pae.length + 4 + i];
                break;
            case 3:
                for(i=0;i<5;i++) player_pae[WhaToo.winner][i] = mix_pae[giri_pae.length + 4 + 5 + i];
                break;
            case 4:
                bottom_pae[1][0] = mix_pae[giri_pae.length + 4 + 5 + 5];
                bottom_pae[3][0] = mix_pae[giri_pae.length + 4 + 5 + 5 + 1];
                bottom_pae[6][0] = mix_pae[giri_pae.length + 4 + 5 + 5 + 2];
                bottom_pae[7][0] = mix_pae[giri_pae.length + 4 + 5 + 5 + 3];
                break;
            case 5:
                for(i=0;i<5;i++) player_pae[WhaToo.winner == 0 ? 1 : 0][i+5] = mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + i];
                break;
            case 6:
                for(i=0;i<5;i++) player_pae[WhaToo.winner][i+5] = mix_pae[giri_pae.length + 4 + 5 + 5 + 4 + 5 + i];
                break;
        }
    }


    public byte[] getPresidentPae(int playerNumber)
    {
        // Returns the stored row itself, so writes through the result change this object; the
        // other array getters behave the same way.
        return president_check[playerNumber];
    }

    public byte getPresidentPae(int playerNumber, int index)
    {
        return president_check[playerNumber][index];
    }

    public void setPresidentPae(int playerNumber, byte[] setPresident_check)
    {
        // Copies the whole source into the row; a source longer than the row makes
        // System.arraycopy throw IndexOutOfBoundsException, and a shorter one leaves the remaining
        // slots unchanged.
        System.arraycopy(setPresident_check, 0, president_check[playerNumber], 0, setPresident_check.length);
    }

    public byte[] getPlayerPae(int playerNumber)
    {
        return player_pae[playerNumber];
    }

    public byte getPlayerPae(int playerNumber, int index)
    {
        return player_pae[playerNumber][index];
    }

    public void setPlayerPae(int playerNumber, byte[] playerPae)
    {
        System.arraycopy(playerPae, 0, player_pae[playerNumber], 0, playerPae.length);
    }

    public void setPlayerPae(int playerNumber, int index, int colorPae)
    {
        // The int is narrowed to a byte, so only values from -128 to 127 are kept as given;
        // writing 99 empties the slot.
        player_pae[playerNumber][index] = (byte) colorPae;
    }

    public void sortPlayerPae(int playerNumber)
    {
        // Sorts in place, ascending; card numbers are all below 99, so empty slots move to the
        // end. Example: {99, 5, 2} becomes {2, 5, 99}.
        arraySort(player_pae[playerNumber]);
    }

    private void arraySort(byte[] arr)
    {
        int i;
        byte temp;
        boolean swapped = true;

        // Repeats full passes of neighbour swaps until a pass makes none, so an already sorted row
        // costs one pass; comparison uses signed byte values.
        while (swapped) {
            swapped = false;
            for (i = 0; i < arr.length - 1; i++) {
                if (arr[i] > arr[i + 1]) {
                    temp = arr[i];
                    arr[i] = arr[i + 1];
                    arr[i + 1] = temp;
                    swapped = true;
                }
            }
        }
    }


    public boolean presidentCheck(int playerNumber)
    {
        int i,a,cnt;
        boolean president = false;

        // Each non-empty card below 48 is compared with every later non-empty slot; cnt counts
        // later cards sharing its non-zero WhaToo.whaToo group value, so cnt reaching 3 means four
        // cards of one group.
        for(i=0;i<10;i++) {
            if (player_pae[playerNumber][i] != 99 && player_pae[playerNumber][i] < 48) {
                cnt = 0; // 3장 같은 월이 없네
                for (a = i + 1; a < 10; a++) {
                    if (player_pae[playerNumber][a] != 99) {
                        if (WhaToo.whaToo[player_pae[playerNumber][i]][0] != 0 && WhaToo.whaToo[player_pae[playerNumber][i]][0] == WhaToo.whaToo[player_pae[playerNumber][a]][0]) {
                            cnt++;
                        }
                        if (cnt == 3) {
                            // A group already stored is skipped, so repeated calls return true
                            // only when a new group is recorded; the first goes to slot 0, the
                            // next to slot 1, and ten slots can hold at most two groups of four.
                            if (president_check[playerNumber][0] != WhaToo.whaToo[player_pae[playerNumber][i]][0] && president_check[playerNumber][1] != WhaToo.whaToo[player_pae[playerNumber][i]][0]) {
                                if (president_check[playerNumber][0] == 99)
                                    president_check[playerNumber][0] = WhaToo.whaToo[player_pae[playerNumber][i]][0];
                                else
                                    president_check[playerNumber][1] = WhaToo.whaToo[player_pae[playerNumber][i]][0];
                                president = true;
                                // Ends only the inner scan; the outer loop continues and can
                                // record a second group in the same call.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return president;
    }


    public byte[] getBottomPae(int bottomArrayLine)
    {
        return bottom_pae[bottomArrayLine];
    }

    public byte getBottomPae(int bottomArrayLine, int index)
    {
        return bottom_pae[bottomArrayLine][index];
    }

    public void setBottomPae(int bottomArrayLine, byte[] bottomPae)
    {
        System.arraycopy(bottomPae, 0, bottom_pae[bottomArrayLine], 0, bottomPae.length);
    }

    public void setBottomPae(int bottomArrayLine, int index, int colorPae)
    {
        bottom_pae[bottomArrayLine][index] = (byte) colorPae;
    }

    public void bottomPae_sort()
    {
        int i, a, b;

        // Each non-empty row among 8 to 11 is copied card by card, up to its first 99, into the
        // first of rows 0 to 7 whose first slot is 99. After the move its own first slot is 99, so
        // later empty target rows copy nothing; if rows 0 to 7 are all occupied, the row stays
        // where it is.
        for (i = 8; i < 12; i++) {
            if (bottom_pae[i][0] != 99) {
                for (a = 0; a < 8; a++) {
                    if (bottom_pae[a][0] == 99) {
                        for (b = 0; b < 7; b++) {
                            if (bottom_pae[i][b] == 99)
                                break;
                            else {
                                bottom_pae[a][b] = bottom_pae[i][b];
                                bottom_pae[i][b] = 99;
                            }
                        }
                    }
                }
            }
        }
    }


    public boolean ssulCheck()
    {
        int i;
        boolean isSsulCheck = false;

        // Returns true only when all twelve rows have 99 in their first slot; the first occupied
        // row ends the scan with false.
        for(i=0;i<12;i++)
        {
            if(bottom_pae[i][0] == 99) {
                isSsulCheck = true;
            }else
            {
                isSsulCheck = false;
                break;
            }
        }

        return isSsulCheck;
    }

    public byte[] getGiriPae()
    {
        // Returns the live 23-entry array that deal step 0 fills.
        return giri_pae;
    }

    public byte getGiriPae(int index)
    {
        return giri_pae[index];
    }

    public void setGiriPae(byte[] setGiri_pae)
    {
        System.arraycopy(setGiri_pae, 0, giri_pae, 0, setGiri_pae.length);
    }

    public void setGiriPae(int index, int colorPae)
    {
        giri_pae[index] = (byte) colorPae;
    }

    public int getGiriPaeArrayLength()
    {
        // This length is the offset that distribute and the check methods add to every index past
        // the giri_pae range.
        return giri_pae.length;
    }

    public void initPoktanPae(int value)
    {
        // Sets every slot of all three rows to value, not just one player's row.
        MatGoUtils.array_Init(poktan_check, value);
    }

    public byte[] getPoktanPae(int playerNumber)
    {
        return poktan_check[playerNumber];
    }

    public byte getPoktanPae(int playerNumber, int index)
    {
        return poktan_check[playerNumber][index];
    }

    public void setPoktanPae(int playerNumber, byte[] setPoktan_check)
    {
        System.arraycopy(setPoktan_check, 0, poktan_check[playerNumber], 0, setPoktan_check.length);
    }

    public void setPoktanPae(int playerNumber, int index, int colorPae)
    {
        poktan_check[playerNumber][index] = (byte) colorPae;
    }

    public byte[] getBbuckPae(int playerNumber)
    {
        return bbuck_check[playerNumber];
    }

    public byte getBbuckPae(int playerNumber, int index)
    {
        return bbuck_check[playerNumber][index];
    }

    public void setBbuckPae(int playerNumber, byte[] setBbuck_check)
    {
        System.arraycopy(setBbuck_check, 0, bbuck_check[playerNumber], 0, setBbuck_check.length);
    }

    public void setBbuckPae(int playerNumber, int index, int colorPae)
    {
        bbuck_check[playerNumber][index] = (byte) colorPae;
    }
}
