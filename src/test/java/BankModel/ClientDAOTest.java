/*
 * Checks the ClientDAO bean against clients created through AdminDAO: lookup by credentials,
 * listing, and a transfer between two accounts of one client.
 */
package BankModel;

import static org.junit.Assert.*;

import org.junit.Test;

public class ClientDAOTest {

    @Test
    public void getClient() throws Exception {
        Conteneur.bean(AdminDAO.class).setClient("PROUST", "marcel", 0, "proust", "madeleine");
        ClientDAO dao = Conteneur.bean(ClientDAO.class);
        Client c = dao.getClient("proust", "madeleine");
        assertEquals(1000d, c.getComptes().get(0).getSolde(), 0);
        // Unlike AdminDAO, a wrong password gives null here instead of an exception.
        assertNull(dao.getClient("proust", "faux"));
        assertTrue(dao.getClient().stream().anyMatch(x -> x.getId().equals(c.getId())));
    }

    @Test
    public void transferer() throws Exception {
        AdminDAO admin = Conteneur.bean(AdminDAO.class);
        admin.setClient("CAMUS", "albert", 0, "camus", "peste");
        ClientDAO dao = Conteneur.bean(ClientDAO.class);
        // Adds a 50 current account, so the client then owns the default 1000 account and this
        // one.
        admin.addCompte(dao.getClient("camus", "peste"), 50d, "Courant");
        Client c = dao.getClient("camus", "peste");
        Long premier = c.getComptes().get(0).getId();
        Long second = c.getComptes().get(1).getId();

        // second is credited 10 (50 to 60) and premier debited 10 (1000 to 990).
        assertEquals("Opération réussis", dao.Transferer(c, second, premier, 10d));
        assertEquals(990d, AdminDAOTest.soldeDe(c, premier), 0);
        Client relu = admin.getClient(c.getId());
        assertEquals(990d, AdminDAOTest.soldeDe(relu, premier), 0);
        assertEquals(60d, AdminDAOTest.soldeDe(relu, second), 0);
    }

}
