/*
 * Checks TestDAO's bulk generation of clients against soldes.txt: client count, account count per
 * client, and each client's balance total.
 */
package BankModel;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

public class TestDAOTest {

    @Test
    public void creerComptesTest() throws Exception {
        // A client added just before must not survive: exactly 200 clients remain afterwards.
        Conteneur.bean(AdminDAO.class).setClient("ANCIEN", "client", 0, "ancien", "client");
        Conteneur.bean(TestDAO.class).creerComptesTest();

        ClientDAO dao = Conteneur.bean(ClientDAO.class);
        List<String> soldes = Files.readAllLines(Paths.get("src/main/data/soldes.txt"));
        List<Client> clients = dao.getClient();
        assertEquals(200, clients.size());
        for (Client c : clients) {
            int n = c.getComptes().size();
            assertTrue(n >= 1 && n <= 6);
            double attendu = 1000;
            for (int i = 0; i < n - 1; i++)
                attendu += Double.parseDouble(soldes.get(i));
            assertEquals(attendu, GestionnaireDeCompteBancaireTest.somme(c.getComptes()), 0.001);
        }
        // At least one client's first account must carry operations beyond its creation.
        assertTrue(clients.stream().anyMatch(c -> c.getComptes().get(0).getOperations().size() > 1));
        assertNotNull(dao.getClient("GAUDIN", "hugues"));
    }

}
